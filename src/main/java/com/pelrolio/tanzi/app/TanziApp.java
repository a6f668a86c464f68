/*
 * Starts the app. After the base class runs, it stores itself for global access, installs crash
 * recording and starts push, then stops push again if the user turned it off. It then registers
 * the device and uploads the crashes stored by earlier runs. Location updates from the base class
 * go to the same AppModel.
 */
package com.pelrolio.tanzi.app;

import cn.jpush.android.api.JPushInterface;

import com.pelrolio.tanzi.application.LocationBasedApplication;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.model.AppModel;

/**
 * @describe 应用入口：保存全局Context，启动崩溃记录、推送，注册设备并上传崩溃日志
 */
public class TanziApp extends LocationBasedApplication
{
    private static TanziApp sInstance;

    /** Takes the location the base reports in its onCreate, before the device registers. */
    private final AppModel appModel = new AppModel();

    public static TanziApp getInstance()
    {
        return sInstance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // sInstance is set only after super.onCreate returns, so getInstance returns null to code
        // running inside the base class's onCreate.
        sInstance = this;
        AppCrashHandler.getInstance().init(this);
        JPushInterface.init(this);
        if (!TanziConfig.getInstance().isPushEnable) {
            JPushInterface.stopPush(this);
        }
        appModel.registerDevice(this);
        appModel.uploadCrashLog(AppCrashHandler.getInstance().getCrashes());
    }

    @Override
    public void onLocationUpdate(double longitude, double latitude)
    {
        appModel.setLocation(longitude, latitude);
    }
}
