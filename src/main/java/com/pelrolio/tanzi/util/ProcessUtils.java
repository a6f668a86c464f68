package com.pelrolio.tanzi.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/** Whether an app has a task of its own running. */
public class ProcessUtils {

    private ProcessUtils() {
    }

    /** True when a running task of the package has one of its screens at the bottom and at the top. */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity != null && packageName.equals(task.topActivity.getPackageName())
                    && task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}
