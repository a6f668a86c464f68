package com.pelrolio.tanzi.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 应用信息：版本名和 manifest 中的 meta-data。
 */
public final class AppUtil {

    private AppUtil() {
    }

    /**
     * versionName from the manifest, sent as the "TZ-VERSION" header and compared by the update
     * check. Returns "" if the package cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("获取版本名失败", e);
            return "";
        }
    }

    /**
     * Value of the application meta-data entry key as text (e.g. the market channel under
     * "UMENG_CHANNEL"), or null when the manifest has no such entry.
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A purely numeric value is stored as a number, so it is read back through toString.
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("获取meta-data失败：" + key, e);
            return null;
        }
    }
}
