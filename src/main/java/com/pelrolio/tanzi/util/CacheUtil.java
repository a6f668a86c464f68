package com.pelrolio.tanzi.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 缓存大小统计与清除，供设置页"清除缓存"使用。
 */
public final class CacheUtil {

    private CacheUtil() {
    }

    /**
     * Total size in bytes of all files under dir, subfolders included. A null dir (e.g. an
     * unavailable external cache) throws NullPointerException, which the settings screen turns
     * into "0KB".
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    /**
     * Size text as the settings screen shows it: MB with up to two decimals from 1 MB up,
     * otherwise KB, e.g. 0 gives "0KB", 1536 gives "1.5KB", 3145728 gives "3MB".
     */
    public static String bytes2kb(long bytes) {
        DecimalFormat format = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        double mb = bytes / (1024.0 * 1024.0);
        if (mb >= 1) {
            return format.format(mb) + "MB";
        }
        return format.format(bytes / 1024.0) + "KB";
    }

    /**
     * Deletes everything inside dir, subfolders included, and keeps dir itself.
     */
    public static void deleteFolderFile(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFolderFile(file);
            }
            file.delete();
        }
    }

    /**
     * Empties the app's external cache folder when external storage is mounted and the folder
     * exists.
     */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalCacheDir();
            if (dir != null) {
                deleteFolderFile(dir);
            }
        }
    }
}
