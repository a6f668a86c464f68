/*
 * Returns the tanzi/image directory under external storage, asking for it to be created when it
 * does not yet exist; getPath gives the same location as a string.
 */
package com.pelrolio.tanzi.http;

import android.os.Environment;

import java.io.File;

public class ImageCacheDir {
    public static File getFile() {
        File file = new File(Environment.getExternalStorageDirectory(), "tanzi/image");
        if (!file.exists())
            file.mkdirs();
        return file;
    }

    public static String getPath() {
        return getFile().getPath();
    }
}
