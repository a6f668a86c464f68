/*
 * Holds the database file name and the crash table's name and column names, shared by the DBHelper
 * schema and by CrashDBDao's reads and writes so both use the same spelling.
 */
package com.pelrolio.tanzi.db;

public class DBFeild {

    public static final String DB_NAME = "tanzi.db";

    public static final class Crash {
        // 数据表名
        public static final String TABLE_NAME = "crashInfo";

        // 崩溃表属性字段
        public static final String ID = "id";// id
        public static final String TIME = "time";// 时间
        public static final String APP_VERSION = "appVersion";// app版本
        public static final String MODEL = "model";// 厂商型号
        public static final String DEVICE_ID = "deviceId";// 设备号
        public static final String OS = "os";// 手机操作系统
        public static final String OS_VERSION = "osVersion";// 系统版本
        public static final String INFO = "info";// 崩溃信息
    }
}
