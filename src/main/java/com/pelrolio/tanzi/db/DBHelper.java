/*
 * Creates the crash table when SQLiteOpenHelper first opens the database file. The table has an
 * auto-incrementing id plus seven text columns named from DBFeild.Crash.
 */
package com.pelrolio.tanzi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db, DBFeild.Crash.TABLE_NAME);
    }

    /**
     * Runs when the version passed to the constructor rises above the stored one; as written, the
     * existing table stays as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 创建表 */
    private void createTable(SQLiteDatabase db, String table) {
        // The id column is written literally here and must stay equal to DBFeild.Crash.ID, which
        // CrashDBDao uses for deletes and reads.
        db.execSQL("CREATE TABLE "
                + table
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + DBFeild.Crash.TIME + " VARCHAR,"
                + DBFeild.Crash.APP_VERSION + " VARCHAR,"
                + DBFeild.Crash.MODEL + " VARCHAR,"
                + DBFeild.Crash.DEVICE_ID + " VARCHAR,"
                + DBFeild.Crash.OS + " VARCHAR,"
                + DBFeild.Crash.OS_VERSION + " VARCHAR,"
                + DBFeild.Crash.INFO + " VARCHAR)");
    }
}
