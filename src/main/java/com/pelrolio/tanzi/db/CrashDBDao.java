/*
 * Stores crash records in a SQLite table named by the caller, and reads, deletes or clears them.
 * Each method opens the database through DBHelper, does its work and closes it again, so no
 * connection is held between calls.
 */
package com.pelrolio.tanzi.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelrolio.tanzi.bean.Crash;
import com.pelrolio.tanzi.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 数据库操作
 */
public class CrashDBDao {

    private  final DBHelper mDbHelper;
    private String tableName;

    /**
     * DBHelper creates only DBFeild.Crash.TABLE_NAME, so the name passed here must equal it for
     * these statements to find a table. The schema version is fixed at 1.
     */
    public CrashDBDao(Context context, String tableName) {
        mDbHelper = new DBHelper(context, DBFeild.DB_NAME, null, 1);
        this.tableName = tableName;
    }

    /** 插入一条崩溃数据 */
    public void insertCrash(Crash crash) {
        // ContentValues.put keeps a key even when its value is null, so all seven columns are
        // always present and the "name" argument to insert never comes into play.
        ContentValues values = new ContentValues();
        values.put(DBFeild.Crash.TIME, crash.getTime());
        values.put(DBFeild.Crash.APP_VERSION, crash.getAppVersion());
        values.put(DBFeild.Crash.MODEL, crash.getModel());
        values.put(DBFeild.Crash.OS, crash.getOs());
        values.put(DBFeild.Crash.OS_VERSION, crash.getOsVersion());
        values.put(DBFeild.Crash.DEVICE_ID, crash.getDeviceId());
        values.put(DBFeild.Crash.INFO, crash.getInfo());
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // insert returns -1 on failure instead of throwing, so a failed insert leaves only a log
        // line.
        if (db.insert(tableName, "name", values)==-1)
            LogUtil.i("数据库插入崩溃信息错误：" + crash.toString());
        db.close();
    }

    /** 删除一条数据 */
    public void deleteCrash(Crash crash) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // Rows are matched on the id column, so a record whose id is no longer stored deletes
        // nothing.
        db.delete(tableName, DBFeild.Crash.ID + "=" + crash.getId(), null);
        db.close();
    }

    public void deleteAllCrashes()
    {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        db.delete(tableName, null, null);
        db.close();
    }

    /** 删除多条 */
    public void deleteCrashes(List<Crash> crashList) {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // One delete per record over a single open connection; an empty list only opens and closes
        // the database.
        for(Crash crash : crashList) {
            db.delete(tableName, DBFeild.Crash.ID + "=" + crash.getId(), null);
        }
        db.close();
    }

    /** 查询所有数据 */
    public List<Crash> queryAllCrashes() {
        // An empty table gives an empty list, never null.
        List<Crash> crashes = new ArrayList<>();
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.query(tableName, null, null, null,
                null, null, null);
        while (cursor.moveToNext()) {
            // Columns are looked up by name, so their order in the table does not matter. Values
            // go to the constructor as id, time, appVersion, model, deviceId, os, osVersion, info,
            // which is not the order used when inserting.
            int id = cursor.getInt(cursor.getColumnIndex(DBFeild.Crash.ID));
            String time = cursor.getString(cursor.getColumnIndex(DBFeild.Crash.TIME));
            String appVersion = cursor.getString(cursor.getColumnIndex(DBFeild.Crash.APP_VERSION));
            String model = cursor.getString(cursor.getColumnIndex(DBFeild.Crash.MODEL));
            String deviceId = cursor.getString(cursor.getColumnIndex(DBFeild.Crash.DEVICE_ID));
            String os = cursor.getString(cursor.getColumnIndex(DBFeild.Crash.OS));
            String osVersion = cursor.getString(cursor.getColumnIndex(DBFeild.Crash.OS_VERSION));
            String info = cursor.getString(cursor.getColumnIndex(DBFeild.Crash.INFO));

            Crash crash = new Crash(id, time, appVersion, model, deviceId, os, osVersion, info);
            crashes.add(crash);
        }
        cursor.close();
        db.close();
        return crashes;
    }
}
