/*
 * Tracks live activities in creation order, so the app can find the newest one or close them all.
 * One shared instance is filled as activities are created and emptied as they are destroyed.
 */
package com.pelrolio.tanzi.app;

import android.app.Activity;

import java.util.Stack;

/**
 * @describe Activity栈管理：BaseActivity创建时加入，销毁时移除
 */
public class AppManager
{
    private static final AppManager sInstance = new AppManager();
    private final Stack<Activity> mActivities = new Stack<>();

    private AppManager(){}

    public static AppManager getAppManager()
    {
        return sInstance;
    }

    public void addActivity(Activity activity)
    {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity)
    {
        // Removal goes by equality, so an activity that is not on the stack is ignored.
        mActivities.remove(activity);
    }

    /** 栈顶（最后创建）的Activity，没有时为null */
    public Activity currentActivity()
    {
        return mActivities.isEmpty() ? null : mActivities.lastElement();
    }

    /** 关闭所有Activity，退出应用 */
    public void appExit()
    {
        while (!mActivities.isEmpty()) {
            // Each activity is popped before it is finished, newest first. When its onDestroy
            // later calls removeActivity, there is nothing left to remove.
            mActivities.pop().finish();
        }
    }
}
