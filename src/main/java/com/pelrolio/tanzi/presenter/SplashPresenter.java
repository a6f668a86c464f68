/*
 * Runs the splash screen. start asks the model for a start image and stops if its media URL is
 * empty. Otherwise it stores the banner link data in TanziConfig and hands the view a downloaded
 * image file or a proxied video URL. It also fires an impression track and keeps the click track.
 * openBannerLink later reads the stored banner URL and open mode from config and fires the kept
 * click track. Right after issuing the fetch, start also asks the tracking library to retry its
 * cached requests.
 */
package com.pelrolio.tanzi.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.StartImage;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.contract.SplashContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.download.DownloadCallBack;
import com.pelrolio.tanzi.http.download.ImageDownLoader;
import com.pelrolio.tanzi.model.SplashModel;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.TrackUtil;
import com.danikula.videocache.HttpProxyCacheServer;
import com.miaozhen.mzmonitor.MZMonitor;

import java.io.File;

public class SplashPresenter implements SplashContract.Presenter {


    private SplashContract.View mView;
    private SplashContract.Model mModel;

    // 点击链接对应的监测链接
    private String clickTrack;

    public SplashPresenter(SplashContract.View mView) {
        this.mView = mView;
        mModel = new SplashModel();
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        mModel.requestStartImage(new OnRequestListener<BaseData<StartImage>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final BaseData<StartImage> data) {
                final StartImage startImage = data.getData();
                // Missing data or an empty image URL ends handling here, so config, view and
                // tracking are all left unchanged; data itself is assumed non-null.
                if (startImage == null || startImage.getImageUrl() == null || startImage.getImageUrl().length() <= 0) {
                    return;
                }
                LogUtil.i("启动图url请求成功");

                // 更新banner数据
                TanziConfig config = TanziConfig.getInstance();
                // The names cross over: lastBannerLink receives the image URL and lastBannerUrl
                // receives the web URL, and openBannerLink reads lastBannerUrl as the link to
                // open.
                config.lastBannerLink = startImage.getImageUrl();
                config.lastBannerUrl = startImage.getWebUrl();
                config.lastBannerOpenWith = startImage.getOpenWith();
                config.save();

                // Type 0 means an image to download; every other type value is treated as a video
                // URL.
                if (startImage.getType() == 0) {
                    //图片
                    ImageDownLoader.getInstance().download(startImage.getImageUrl(), new DownloadCallBack() {
                        @Override
                        public void downloadFileSuccess(File file) {
                            // Only a successful download reaches the view; on failure a warning is
                            // logged and the view is not called.
                            mView.setImage(file, startImage.isAdv(), startImage.getType());
                        }

                        @Override
                        public void downloadFailure(Exception e) {
                            LogUtil.w("加载启动图失败", e);
                        }

                        @Override
                        public void downloadSuccess(Bitmap bitmap) {
                        }
                    });
                } else {
                    //视频
                    HttpProxyCacheServer proxy = new HttpProxyCacheServer(mView.backContext());
                    // The video is played through the local caching proxy URL rather than the
                    // remote one, and a new proxy server object is created on every start.
                    String proxyUrl = proxy.getProxyUrl(startImage.getImageUrl());
                    mView.setVideo(proxyUrl, startImage.isAdv(), startImage.getType());
                }

                // 监测
                // 优先使用秒针监测  失败则使用默认监测
                if (!TextUtils.isEmpty(startImage.getAdTrack())) {
                    // If the tracking library throws, the same impression URL is sent through
                    // TrackUtil instead.
                    try {
                        MZMonitor.adTrack(TanziApp.getInstance(), startImage.getAdTrack());
                    } catch (Exception e) {
                        TrackUtil.track(startImage.getAdTrack());
                    }
                }
                // Stored even when empty or null; openBannerLink checks it before sending.
                clickTrack = startImage.getAdClick();
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("启动图url加载失败", e);
            }
        });

        // A failure while retrying cached tracking requests is caught and only logged, so it
        // cannot break the splash start.
        try {
            MZMonitor.retryCachedRequests(TanziApp.getInstance());
        } catch (Exception e) {
            LogUtil.e("unhandled exception happened", e);
        }
    }

    @Override
    public void goNext() {
        mView.goMain();
    }

    @Override
    public void openBannerLink() {
        TanziConfig config = TanziConfig.getInstance();
        // Without a stored web URL there is nothing to open, and no click track is sent either.
        if (TextUtils.isEmpty(config.lastBannerUrl)) {
            return;
        }
        // 打开对应的链接
        if (TextUtils.equals(config.lastBannerOpenWith,"inner")) {
            mView.openBannerWithInner(config.lastBannerUrl);
        } else {
            mView.openBannerWithOutter(config.lastBannerUrl);
        }

        // clickTrack is set only after a successful start response in this presenter instance,
        // while the URL comes from saved config, so a link can open with no click track sent.
        if (TextUtils.isEmpty(clickTrack)) {
            return;
        }

        // 发送点击追踪
        try {
            MZMonitor.adTrack(TanziApp.getInstance(), clickTrack);
        } catch (Exception e) {
            TrackUtil.track(clickTrack);
        }
    }
}
