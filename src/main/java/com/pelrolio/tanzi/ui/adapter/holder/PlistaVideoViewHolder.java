/*
 * Shows a video ad in the news list and reports its tracking URLs. bindDataWithVeiw fills title,
 * thumbnail, video, click-through and brand from the ad data, keeps the ad in mPlistaVideo and
 * reports view and impression; the player callbacks set in the constructor then report start,
 * quartiles, a six-second mark, completion and errors, each URL found by event name through
 * getTrackUrl and sent by trackEvent.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.http.plista.PlistaRetrofit;
import com.pelrolio.tanzi.http.plista.bean.PlistVideoData;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.ScreenUtil;
import com.pelrolio.tanzi.widget.video.PlistaVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlistaVideoViewHolder extends NewsViewHolder {
    @BindView(R.id.pvp_item_plista_video_news)
    PlistaVideoPlayer mPlistaVideoPlayer;
    @BindView(R.id.tv_item_plista_video_news_brand)
    TextView tvBrand;

    private PlistVideoData mPlistaVideo;
    private PlistaVideoPlayer.OnDetailClickListener mOnDetailClickListener;

    /**
     * A tap on the title or the image acts as a tap on the player's detail control, so all of them
     * reach the same detail handler.
     */
    @OnClick({R.id.tv_item_news_title, R.id.iv_item_news_img})
    public void onClick(View v) {
        mPlistaVideoPlayer.detailView.performClick();
    }

    public void setOnDetailClickListener(final PlistaVideoPlayer.OnDetailClickListener onDetailClickListener) {
        mOnDetailClickListener = onDetailClickListener;
        // The player gets a wrapper: it calls the given listener, if any, and then reports the
        // click-tracking URL of whichever ad was bound last.
        mPlistaVideoPlayer.setOnDetailClickListener(new PlistaVideoPlayer.OnDetailClickListener() {
            @Override
            public void onPlistaVideoDetailClick(String url) {
                if (onDetailClickListener != null) {
                    onDetailClickListener.onPlistaVideoDetailClick(url);
                }
                if (mPlistaVideo != null) {
                    String clickTracking = mPlistaVideo.ad.inLine.creatives.creative.linear.videoClicks.clickTracking;
                    trackEvent(clickTracking);
                }
            }
        });
    }

    public PlistaVideoViewHolder(Activity activity, View view) {
        super(activity, view);
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams layoutParams = mPlistaVideoPlayer.getLayoutParams();
        // Player height follows the screen width; 1080 pixels wide gives 1080 / 1.785 = 605.04,
        // cast down to 605.
        layoutParams.height = (int) (ScreenUtil.getScreenWidth(activity) / 1.785f);
        mPlistaVideoPlayer.setLayoutParams(layoutParams);
        // The callbacks read mPlistaVideo when they fire, so they report for the ad currently
        // bound; before any bind, getTrackUrl yields an empty string.
        mPlistaVideoPlayer.setPlayCallBack(new PlistaVideoPlayer.PlayCallBack() {
            @Override
            public void onStart() {
                LogUtil.i("Plista视频播放——>开始");
                trackEvent(getTrackUrl("start"));
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.i("Plista视频播放——>进度：" + progress);
                // Each quartile event is sent when progress equals exactly 25, 50 or 75.
                if (progress == 25) {
                    trackEvent(getTrackUrl("firstQuartile"));
                }
                if (progress == 50) {
                    trackEvent(getTrackUrl("midpoint"));
                }
                if (progress == 75) {
                    trackEvent(getTrackUrl("thirdQuartile"));
                }
            }

            @Override
            public void onTime(String currentTime, String totalTime) {
                LogUtil.i("Plista视频播放——>当前时间：" + currentTime + "，总时间：" + totalTime);
                // The progress event is tied to the player reporting a current time of exactly
                // 00:06.
                if (TextUtils.equals(currentTime, "00:06")) {
                    trackEvent(getTrackUrl("progress"));
                }
            }

            @Override
            public void onComplete() {
                LogUtil.i("Plista视频播放——>结束");
                trackEvent(getTrackUrl("complete"));
            }

            @Override
            public void onError() {
                LogUtil.i("Plista视频播放——>错误");
                if (mPlistaVideo != null) {
                    String error = mPlistaVideo.ad.inLine.error;
                    trackEvent(error);
                }
            }
        });
    }

    /**
     * Scans every tracking entry of the ad; the last one whose event name matches wins, and the
     * result is empty when none matches or no ad is bound.
     */
    private String getTrackUrl(String action) {
        String trackUrl = "";
        if (mPlistaVideo != null) {
            for (PlistVideoData.Ad.InLine.Creatives.Creative.Linear.TrackingEvents.Tracking tracking : mPlistaVideo.ad.inLine.creatives.creative.linear.trackingEvents.trackings) {
                if (TextUtils.equals(tracking.event, action)) {
                    trackUrl = tracking.url;
                }
            }
        }
        return trackUrl;
    }

    /**
     * The request runs on an IO thread and its outcome comes back on the main thread, where it is
     * only logged; a failure is not retried.
     */
    private void trackEvent(String url) {
        PlistaRetrofit.getInstance().getTrackApiService().trackEvent(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("Plista跟踪请求错误", e);
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtil.i("Plista跟踪请求完成：" + s);
                    }
                });
    }

    @Override
    public void bindDataWithVeiw(News news) {
        // The item must be a PlistVideoData; any other News type fails this cast. The base binding
        // is not called, so every view is filled here from the ad data.
        PlistVideoData plistaVideo = (PlistVideoData) news;
        mPlistaVideo = plistaVideo;
        //加载标题
        String title = plistaVideo.ad.inLine.extensions.title;
        // An empty value clears what the ad bound before showed.
        if (!TextUtils.isEmpty(title)) mTvTitle.setText(title);
        else mTvTitle.setText("");
        //加载图片
        String imageUrl = "";
        // The last image of type image/jpeg is used; without one the thumbnail is cleared so a
        // recycled row drops the previous ad's picture.
        for (PlistVideoData.Ad.InLine.Extensions.Image image : plistaVideo.ad.inLine.extensions.images) {
            if (TextUtils.equals(image.type, "image/jpeg"))
                imageUrl = image.imageUrl;
        }
        if (!TextUtils.isEmpty(imageUrl))
            ImageLoader.load(mActivity, imageUrl, mPlistaVideoPlayer.thumbImageView, R.drawable.bg_image_foreground);
        else Glide.clear(mPlistaVideoPlayer.thumbImageView);
        //加载视频
        String videoUrl = "";
        // Likewise the last video/mp4 file is played, with the news title passed to the player.
        for (PlistVideoData.Ad.InLine.Creatives.Creative.Linear.MediaFiles.MediaFile mediaFile : plistaVideo.ad.inLine.creatives.creative.linear.mediaFiles.files) {
            if (TextUtils.equals(mediaFile.type, "video/mp4"))
                videoUrl = mediaFile.url;
        }
        if (!TextUtils.isEmpty(videoUrl))
            mPlistaVideoPlayer.setUp(videoUrl, JCVideoPlayer.SCREEN_LAYOUT_LIST, news.getNewsTitle());
        //添加视频点击跳转地址
        String clickThrough = plistaVideo.ad.inLine.creatives.creative.linear.videoClicks.clickThrough;
        // An empty click-through sets the detail URL to null rather than keeping the previous
        // ad's.
        if (!TextUtils.isEmpty(clickThrough))
            mPlistaVideoPlayer.setDetailUrl(clickThrough);
        else mPlistaVideoPlayer.setDetailUrl(null);
        String brand = plistaVideo.ad.inLine.extensions.brand;
        if (!TextUtils.isEmpty(brand)) tvBrand.setText(brand);
        else tvBrand.setText("");
        // These two reports go out on every bind, so a row bound again for the same ad reports its
        // view and impression again.
        trackEvent(getTrackUrl("creativeView"));
        if (mPlistaVideo != null) {
            trackEvent(mPlistaVideo.ad.inLine.impression);
        }
    }
}
