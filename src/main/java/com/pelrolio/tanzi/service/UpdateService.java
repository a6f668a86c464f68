/*
 * Downloads an APK from the URL given in the start intent on a worker thread, writes it to a
 * timestamp-named file under ApkDir's path, and reports progress through an ongoing notification
 * and through broadcasts of C.Action.DOWNLOAD_APK limited to this package. The worker only sends
 * messages or posts runnables to mHandler, so notification updates, broadcasts and the install
 * launch all happen on the main thread. Reaching 100 cancels the notification and opens the
 * package installer on the saved file, while an I/O error or loss of both mobile and Wi-Fi
 * broadcasts -1. onStartCommand must set mUrl, mIntent and the notification manager before the
 * thread starts, because the thread and the handler read them.
 */
package com.pelrolio.tanzi.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.update.ApkDir;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {

    /**
     * The same id is used by notify and cancel, so every update replaces one notification and
     * cancel removes it.
     */
    private static final int NOTIFICATION_ID = 999;
    private static final int MESSAGE_PROGRESS = 111;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    /**
     * Highest percentage already reported; only strictly larger values are sent, so each percent
     * reaches the handler at most once.
     */
    private int previousProgress;
    /**
     * A single broadcast intent is reused, and its progress extra is overwritten before each send.
     */
    private Intent mIntent;
    private String mSavePath;
    private String mSaveFileName;
    private String mUrl;
    private Thread mDownloadThread;
    private NetWorkInfoReceiver mNetWorkInfoReceiver;

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent nothing is set up, so no download starts and no receiver is
        // registered.
        if(intent != null) {
            mSavePath = ApkDir.getPath();
            // Any exception during setup is swallowed, so a failed start sends no broadcast at
            // all.
            try {
                mUrl = intent.getStringExtra(C.Update.DOWNLOAD_APK_URL);
                mIntent = new Intent(C.Action.DOWNLOAD_APK);
                mIntent.setPackage(getPackageName());
                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                listenNetworkInfo();
                startDownload();
            } catch (Exception e) {

            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void listenNetworkInfo() {
        // 再次启动时沿用已注册的监听
        if (mNetWorkInfoReceiver != null) {
            return;
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetWorkInfoReceiver = new NetWorkInfoReceiver();
        registerReceiver(mNetWorkInfoReceiver, filter);
    }

    /**
     * Only mobile and Wi-Fi are checked; it returns true when neither reports connected, so other
     * network types count as disconnected.
     */
    private boolean isNetwordDisconnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNet = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // 设备可能没有移动网络或WiFi
        return (mobileNet == null || !mobileNet.isConnected()) && (wifiNet == null || !wifiNet.isConnected());
    }

    private void startDownload() {

        // A start while the thread is still alive does nothing, so the running download keeps its
        // notification and file.
        if (mDownloadThread == null || !mDownloadThread.isAlive()) {
            //开启通知
            initNotification();
            // 下载中再次启动时不换文件名，安装的仍是正在写的文件
            mSaveFileName = mSavePath + File.separator + System.currentTimeMillis() + ".apk";
            //开启下载线程
            mDownloadThread = new Thread(mDownloadRunnalbe);
            mDownloadThread.start();
        }
    }

    private Runnable mDownloadRunnalbe = new Runnable() {
        public void run() {
            try {
                URL url = new URL(mUrl);
                // 创建连接
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // 获取文件大小
                int length = conn.getContentLength();
                // 创建输入流
                InputStream is = conn.getInputStream();

                File file = new File(mSavePath);
                // 判断文件目录是否存在
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file name comes from startDownload, so the installer later opens the same
                // path this stream fills.
                FileOutputStream fos = new FileOutputStream(mSaveFileName);
                int count = 0;
                // 缓存
                byte buf[] = new byte[1024];
                // 写入到文件中
                while (true) {
                    int numRead = is.read(buf);
                    if (numRead == -1) {  // 下载完成
                        break;
                    }
                    // 写入文件后再计算进度
                    fos.write(buf, 0, numRead);
                    count += numRead;
                    // 计算进度条位置
                    int progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    if (progress > previousProgress) {
                        Message m = Message.obtain();
                        m.what = MESSAGE_PROGRESS;
                        m.arg1 = progress;
                        mHandler.sendMessage(m);
                        previousProgress = progress;
                    }
                }
                is.close();
                fos.close();
                // 服务器没给出文件大小（-1）时进度不会到100，读完后再报100以安装
                if (length <= 0) {
                    // This form of obtain sets the target handler, what and arg1 in one call and
                    // leaves arg2 at 0.
                    mHandler.sendMessage(Message.obtain(mHandler, MESSAGE_PROGRESS, 100, 0));
                }
            } catch (IOException e) {
                e.printStackTrace();
                // 下载失败：撤掉不可清除的通知，并广播失败
                mHandler.post(new Runnable() {
                    public void run() {
                        mNotificationManager.cancel(NOTIFICATION_ID);
                        mIntent.putExtra(C.Update.DOWNLOAD_PROGRESS, -1);
                        sendBroadcast(mIntent);
                    }
                });
            }
        }

    };

    /**
     * Created during service construction, so the handler runs on the main thread and every
     * message from the worker is handled there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_PROGRESS:
                    int progress = msg.arg1;
                    // The existing RemoteViews is changed in place, and notify with the same id
                    // redraws it.
                    mNotification.contentView.setTextViewText(R.id.tv_notification_progress, progress + "%");
                    mNotification.contentView.setProgressBar(R.id.pb_notification_bar, 100, progress, false);
                    mNotificationManager.notify(NOTIFICATION_ID, mNotification);
                    // At 100 the just-updated notification is removed and the installer starts
                    // before the broadcast of 100 goes out.
                    if (progress == 100) {
                        mNotificationManager.cancel(NOTIFICATION_ID);
                        installApk();
                    }
                    // Listeners get every reported value, including 100 after the install has been
                    // launched.
                    mIntent.putExtra(C.Update.DOWNLOAD_PROGRESS, progress);
                    sendBroadcast(mIntent);
                    break;
            }
        }
    };

    /**
     * Builds the notification through Notification's public fields and a custom RemoteViews
     * layout. FLAG_NO_CLEAR keeps the user from swiping it away, which is why the failure and
     * completion paths cancel it themselves.
     */
    private void initNotification() {
        mNotification = new Notification();
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notification_down_load_apk_layout);
        rv.setTextViewText(R.id.tv_notification_title, "谈资App正在下载...");
        mNotification.flags = Notification.FLAG_NO_CLEAR;
        mNotification.icon = R.mipmap.ic_launcher;
        mNotification.tickerText = "正在下载";
        mNotification.when = System.currentTimeMillis();
        mNotification.contentView = rv;
        mNotificationManager.notify(NOTIFICATION_ID, mNotification);
    }

    /**
     * Does nothing if the file is missing. FLAG_ACTIVITY_NEW_TASK is needed because the activity
     * is started from a Service context, which has no task of its own.
     */
    private void installApk() {
        File apkFile = new File(mSaveFileName);
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Gets every connectivity change while the service is registered and broadcasts -1 when
     * neither mobile nor Wi-Fi is connected. The download thread itself is not stopped here.
     */
    private class NetWorkInfoReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (isNetwordDisconnected()) {
                mIntent.putExtra(C.Update.DOWNLOAD_PROGRESS, -1);
                sendBroadcast(mIntent);
            }
        }
    }

    @Override
    public void onDestroy() {
        // 没有带intent启动（被系统重启）时没有注册网络监听
        if (mNetWorkInfoReceiver != null) {
            unregisterReceiver(mNetWorkInfoReceiver);
        }
        super.onDestroy();
    }

}
