/*
 * Records uncaught exceptions. init installs the single instance as the process-wide default
 * handler and keeps whichever handler was installed before. On a crash, the stack trace and device
 * details are written as a row through CrashDBDao, and then the earlier handler receives the
 * exception. getCrashes and clearCrashes read and empty that same table. init must run before any
 * other call, because they all use the DAO it creates.
 */
package com.pelrolio.tanzi.app;

import android.content.Context;
import android.os.Build;

import com.pelrolio.tanzi.bean.Crash;
import com.pelrolio.tanzi.db.CrashDBDao;
import com.pelrolio.tanzi.db.DBFeild;
import com.pelrolio.tanzi.util.AppUtil;
import com.pelrolio.tanzi.util.DeviceUtil;
import com.pelrolio.tanzi.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * @describe 未捕获异常处理：把崩溃信息存入数据库，下次启动时由AppModel上传
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler
{
    private static final AppCrashHandler sInstance = new AppCrashHandler();
    /**
     * This is the handler that was installed before init. It is called after each crash is stored,
     * and it is null if there was none.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;
    private CrashDBDao mCrashDao;

    private AppCrashHandler(){}

    public static AppCrashHandler getInstance()
    {
        return sInstance;
    }

    public void init(Context context)
    {
        mContext = context;
        mCrashDao = new CrashDBDao(context, DBFeild.Crash.TABLE_NAME);
        // A second init keeps the handler it found first, so a crash is never passed to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex)
    {
        StringWriter info = new StringWriter();
        ex.printStackTrace(new PrintWriter(info));
        LogUtil.e("应用崩溃", ex);
        // The id is passed as 0 and the time as decimal text of milliseconds since the epoch. The
        // write runs on the crashing thread before control goes to the earlier handler.
        mCrashDao.insertCrash(new Crash(0, String.valueOf(System.currentTimeMillis()),
                AppUtil.getVersionName(mContext), Build.MODEL, DeviceUtil.getUDID(mContext),
                "Android", Build.VERSION.RELEASE, info.toString()));
        // With no earlier handler, the exception stops here, after being logged and stored.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    public List<Crash> getCrashes()
    {
        return mCrashDao.queryAllCrashes();
    }

    public void clearCrashes()
    {
        mCrashDao.deleteAllCrashes();
    }
}
