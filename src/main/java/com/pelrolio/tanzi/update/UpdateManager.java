/*
 * Asks the server for the latest version, compares it with the installed version name, and if it
 * is newer shows a dialog that can start UpdateService. It then listens for that service's
 * progress broadcasts to know when the download ends. The singleton keeps the context, server
 * answer and download state between these steps, and isDownloading makes checkUpdate do nothing
 * while a download is running. When isShow is true, a wait dialog and result toasts are shown;
 * otherwise only a newer version or a server error is shown to the user.
 */
package com.pelrolio.tanzi.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AlertDialog;

import com.pelrolio.tanzi.app.AppManager;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Updater;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.http.RetrofitManager;
import com.pelrolio.tanzi.service.UpdateService;
import com.pelrolio.tanzi.util.AppUtil;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.ToastUtil;
import com.pelrolio.tanzi.widget.dialog.WaitDialog;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdateManager {

    private static UpdateManager sInstance;

    private Updater mUpdater;

    private WaitDialog mWaitDialog;

    /**
     * Context from the latest checkUpdate call. The singleton holds on to it and uses it for
     * dialogs, starting and stopping the service, and registering the receiver.
     */
    private Context mContext;

    private boolean isShow = false;

    private Intent mServiceIntent;

    private ProgressReceiver mReceiver;

    /**
     * Set only by ProgressReceiver, so it stays false between starting the service and its first
     * broadcast, and checks are not blocked in that window.
     */
    private boolean isDownloading;

    private UpdateManager() {
    }

    /**
     * Every call takes the class lock before testing sInstance, so concurrent first calls still
     * create a single instance.
     */
    public static UpdateManager getInstance() {

        synchronized (UpdateManager.class) {
            if (sInstance == null) {
                synchronized (UpdateManager.class) {
                    sInstance = new UpdateManager();
                }
            }
            return sInstance;
        }
    }

    /**
     * Callbacks below read the isShow parameter they captured, while onCheckCompleted reads the
     * field, which a later call may have overwritten.
     */
    public void checkUpdate(Context context, boolean isShow) {

        //下载中不允许检查版本更新
        if (isDownloading) {
            return;
        }

        mContext = context;
        this.isShow = isShow;

        if (isShow) {
            showCheckDialog();
        }

        // The request runs on an I/O thread and results are delivered on the main thread, where
        // dialogs and toasts are safe to touch.
        RetrofitManager.getInstance().getApiService().checkVersionUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Updater>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.w("检查版本更新信息失败", e);
                        if (isShow) {
                            hideCheckDialog();
                            ToastUtil.show("无法获取最新的版本信息");
                        }
                    }

                    @Override
                    public void onNext(BaseData<Updater> baseData) {
                        if (isShow) {
                            hideCheckDialog();
                        }
                        // A nonzero result code shows the server message even on a silent check,
                        // and mUpdater keeps its previous value.
                        if (baseData.getResultCode() != 0) {
                            LogUtil.i("检查版本更新信息失败：" + baseData.getResultMsg());
                            ToastUtil.show(baseData.getResultMsg());
                            return;
                        }
                        mUpdater = baseData.getData();
                        onCheckCompleted();
                    }
                });
    }

    private void onCheckCompleted() {

        if (hasNewVersion()) {
            showUpdateInfo();
        } else if (isShow) {
            ToastUtil.show("当前已经是最新版本了");
        }
    }

    private void showUpdateInfo() {

        // The dialog appears only if the checking context is still AppManager's current activity;
        // otherwise the result is silently dropped.
        if (AppManager.getAppManager().currentActivity() != mContext) {
            return;
        }

        // A mandatory update makes the dialog non-cancelable and turns the negative button into an
        // app exit.
        final boolean force = mUpdater.getDetail().isMandatory();
        // Button text: "exit" when mandatory, "cancel" when the user asked for the check, and
        // "remind next time" for a silent check.
        String negativeBtnText = force ? "退出" : (isShow ? "取消" : "下次提醒");
        String msg = "有新版本了" + mUpdater.getDetail().getVersion() + "，抓紧更新哦\n" + mUpdater.getDetail().getDesc();
        new AlertDialog.Builder(mContext)
                .setTitle("版本有更新")
                .setCancelable(force ? false : true)
                .setMessage(msg)
                .setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (force) {
                            AppManager.getAppManager().appExit();
                        }
                    }
                })
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startDownloadService();
                    }
                }).create().show();
    }

    /**
     * Starts the service first, then registers a new receiver on mContext for the service's
     * broadcast action. mReceiver always points to the most recent receiver.
     */
    private void startDownloadService() {

        mServiceIntent = new Intent(mContext, UpdateService.class);
        mServiceIntent.putExtra(C.Update.DOWNLOAD_APK_URL, mUpdater.getDetail().getUrl());
        mContext.startService(mServiceIntent);
        mReceiver = new ProgressReceiver();
        IntentFilter filter = new IntentFilter(C.Action.DOWNLOAD_APK);
        mContext.registerReceiver(mReceiver, filter);
    }

    /**
     * Compares numeric parts left to right after every "v" is removed, and missing parts count as
     * 0. Example: "v1.2.10" against "1.3" gives [1,2,10] and [1,3]; at index 1, 3 beats 2, so the
     * result is true. "1.2" against "1.2.0" is equal, so false. A non-numeric part throws, which
     * is caught, and false is returned.
     */
    private boolean hasNewVersion() {
        String curVersion = AppUtil.getVersionName(mContext);
        String newVersion = mUpdater.getDetail().getVersion();
        boolean hasNew = false;
        try {
            String[] curParts = curVersion.replace("v", "").split("\\.");
            String[] newParts = newVersion.replace("v", "").split("\\.");
            for (int i = 0; i < Math.max(curParts.length, newParts.length); i++) {
                int curPart = i < curParts.length ? Integer.parseInt(curParts[i]) : 0;
                int newPart = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
                if (newPart != curPart) {
                    hasNew = newPart > curPart;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasNew;
    }

    private void showCheckDialog() {
        mWaitDialog = new WaitDialog(mContext);
        mWaitDialog.show();
        mWaitDialog.setWaitText("正在获取最新版本信息...");
    }

    private void hideCheckDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    private class ProgressReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra reads as 0, which counts as still downloading.
            int progress = intent.getIntExtra(C.Update.DOWNLOAD_PROGRESS, 0);
            // 下载结束（失败或完成）即注销，不再留住注册它的界面
            if ((progress == -1 || progress == 100) && mReceiver == this) {
                context.unregisterReceiver(this);
                mReceiver = null;
            }
            if (progress == -1) {
                ToastUtil.show("更新失败，请稍后再试！");
                isDownloading = false;
            } else {
                isDownloading = true;
                if (progress == 100) {
                    // Stopping the service unregisters its network listener, and isDownloading is
                    // cleared so a new check can run.
                    if (mServiceIntent != null) {
                        mContext.stopService(mServiceIntent);
                        isDownloading = false;
                    }
                }
            }
        }
    }

}
