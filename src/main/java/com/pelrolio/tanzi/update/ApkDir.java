/*
 * Returns the path of a tanzi/apk folder on external storage, creating the folder first if it does
 * not exist.
 */
package com.pelrolio.tanzi.update;

import android.os.Environment;

import java.io.File;

/**
 * 新版本安装包的下载目录
 */
public class ApkDir {
    public static String getPath() {
        File file = new File(Environment.getExternalStorageDirectory(), "tanzi/apk");
        if (!file.exists())
            file.mkdirs();
        return file.getPath();
    }
}
