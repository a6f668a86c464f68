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

    public CrashDBDao(Context context, String tableName) {
        mDbHelper = new DBHelper(context, DBFeild.DB_NAME, null, 1);
        this.tableName = tableName;
    }

    /** 插入一条崩溃数据 */
    public void insertCrash(Crash cr) {
        ContentValues values = new ContentValues();
        values.put(DBFeild.Crash.TIME, cr.getTime());
        values.put(DBFeild.Crash.APP_VERSION, cr.getAppVersion());
        values.put(DBFeild.Crash.MODEL, cr.getModel());
        values.put(DBFeild.Crash.OS, cr.getOs());
        values.put(DBFeild.Crash.OS_VERSION, cr.getOsVersion());
        values.put(DBFeild.Crash.DEVICE_ID, cr.getDeviceId());
        values.put(DBFeild.Crash.INFO, cr.getInfo());
        SQLiteDatabase sd = mDbHelper.getReadableDatabase();
        if (sd.insert(tableName, "name", values)==-1)
            LogUtil.i("数据库插入崩溃信息错误：" + cr.toString());
        sd.close();
    }

    /** 删除一条数据 */
    public void deleteCrash(Crash cr) {
        SQLiteDatabase sd = mDbHelper.getReadableDatabase();
        sd.delete(tableName, DBFeild.Crash.ID + "=" + cr.getId(), null);
        sd.close();
    }

    public void deleteAllCrashes()
    {
        SQLiteDatabase sd = mDbHelper.getReadableDatabase();
        sd.delete(tableName, null, null);
        sd.close();
    }

    /** 删除多条 */
    public void deleteCrashes(List<Crash> crashList) {
        SQLiteDatabase sd = mDbHelper.getReadableDatabase();
        for(Crash cr : crashList) {
            sd.delete(tableName, DBFeild.Crash.ID + "=" + cr.getId(), null);
        }
        sd.close();
    }

    /** 查询所有数据 */
    public List<Crash> queryAllCrashes() {
        List<Crash> lstObj = new ArrayList<>();
        SQLiteDatabase sd = mDbHelper.getReadableDatabase();
        Cursor c = sd.query(tableName, null, null, null,
                null, null, null);
        while (c.moveToNext()) {
            int id = c.getInt(c.getColumnIndex(DBFeild.Crash.ID));
            String time = c.getString(c.getColumnIndex(DBFeild.Crash.TIME));
            String appVersion = c.getString(c.getColumnIndex(DBFeild.Crash.APP_VERSION));
            String model = c.getString(c.getColumnIndex(DBFeild.Crash.MODEL));
            String did = c.getString(c.getColumnIndex(DBFeild.Crash.DEVICE_ID));
            String os = c.getString(c.getColumnIndex(DBFeild.Crash.OS));
            String os_version = c.getString(c.getColumnIndex(DBFeild.Crash.OS_VERSION));
            String info = c.getString(c.getColumnIndex(DBFeild.Crash.INFO));

            Crash crash = new Crash(id, time, appVersion, model, did, os, os_version, info);
            lstObj.add(crash);
        }
        c.close();
        sd.close();
        return lstObj;
    }
}
