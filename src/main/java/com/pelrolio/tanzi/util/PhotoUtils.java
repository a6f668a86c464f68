package com.pelrolio.tanzi.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.pelrolio.tanzi.account.UserAccount;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Photos and small lists of the older screens: the avatar is kept as a JPEG file whose path is the
 * account's head picture (UserAccount.headPicPath); a string list goes to the named preferences as
 * "size" and "p_&lt;index&gt;".
 */
public final class PhotoUtils {

    private PhotoUtils() {
    }

    /** Saves the photo the crop screen returned as "data"; null when there is none or it can't be written. */
    public static File saveCroppedPhoto(Intent data, String path, Activity activity) {
        Bitmap photo = data.getParcelableExtra("data");
        return photo == null ? null : saveAvatar(path, photo, activity);
    }

    /** Writes the avatar to path (avatar.jpg in the app's files when null) and makes it the account's head picture. */
    public static File saveAvatar(String path, Bitmap bitmap, Activity activity) {
        File file = path != null ? new File(path) : new File(activity.getFilesDir(), "avatar.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        UserAccount account = UserAccount.getInstance(activity);
        account.headPicPath = file.getAbsolutePath();
        account.save();
        return file;
    }

    public static void saveStringList(Context context, String name, List<String> list) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putInt("size", list.size());
        for (int i = 0; i < list.size(); i++) {
            editor.putString("p_" + i, list.get(i));
        }
        editor.apply();
    }
}
