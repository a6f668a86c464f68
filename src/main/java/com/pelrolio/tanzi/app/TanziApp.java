package com.pelrolio.tanzi.app;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.model.AppModel;

/**
 * @describe 应用入口：保存全局Context，启动崩溃记录、推送，注册设备并上传崩溃日志
 */
public class TanziApp extends Application
{
    private static TanziApp sInstance;

    public static TanziApp getInstance()
    {
        return sInstance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        sInstance = this;
        AppCrashHandler.getInstance().init(this);
        JPushInterface.init(this);
        if (!TanziConfig.getInstance().isPushEnable) {
            JPushInterface.stopPush(this);
        }
        AppModel appModel = new AppModel();
        appModel.registerDevice(this);
        appModel.uploadCrashLog(AppCrashHandler.getInstance().getCrashes());
    }
}
