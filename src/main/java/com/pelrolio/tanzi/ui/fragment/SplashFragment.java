/*
 * Runs the splash screen as the view of a SplashContract presenter. start() is called first, and
 * the presenter may hand over an image file or a video URL through setImage or setVideo. One
 * second after the view is created, the fragment either moves on at once or shows the media with a
 * per-second skip countdown and schedules goNextRunnable after 3 s for an image or 10 s for a
 * video. Tapping the banner asks the presenter to open its link. Both open callbacks cancel the
 * scheduled step and set clickBanner, so onResume moves on after the user returns.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.contract.SplashContract;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.InterestActivity;
import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.widget.FullScreenVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * explain 闪屏页banner
 */
public class SplashFragment extends BaseFragment implements SplashContract.View {

    /**
     * Set through setPresenter; the delayed runnables call it without a null check.
     */
    private SplashContract.Presenter mPresenter;
    /**
     * Chooses the longer skip label and shows mIconIv.
     */
    private boolean isAd;
    /**
     * 0 takes the image path; any other value takes the video path.
     */
    private int type;
    private File file;
    /**
     * When both this and file are still null at the one-second mark, the splash moves on at once.
     */
    private String url;

    @BindView(R.id.video)
    FullScreenVideoView mVideoView;
    @BindView(R.id.iv_splash_banner)
    ImageView mIvBanner;
    @BindView(R.id.tv_splash_ad)
    TextView mTvAd;
    @BindView(R.id.iv_icon)
    ImageView mIconIv;

    /**
     * Seconds shown in the skip label; reset to 3 or 10 to match the delay posted for that media.
     */
    private int count = 3;
    /**
     * Set once a banner link is opened, so each later onResume posts goNextRunnable.
     */
    private boolean clickBanner;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null)
            mPresenter.start();
        if (mActivity != null)
            mActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (file == null && url == null) {
                        mPresenter.goNext();
                    } else {
                        // Skipping removes the pending goNextRunnable so goNext is not called a
                        // second time when the delay runs out.
                        mTvAd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mActivity.getWindow().getDecorView().removeCallbacks(goNextRunnable);
                                mPresenter.goNext();
                            }
                        });
                        if (type == 0) {
                            count = 3;
                            Bitmap bm = null;
                            try {
                                // The decoded bitmap is the fallback Glide shows if the file
                                // cannot be loaded as a GIF; a failed decode leaves it null.
                                bm = BitmapFactory.decodeFile(file.getPath());
                            } catch (Exception e) {
                            }
                            if (mActivity != null) {
                                mTvAd.setVisibility(View.VISIBLE);
                                mIconIv.setVisibility(isAd ? View.VISIBLE : View.GONE);
                                Glide.with(mActivity).load(file).asGif().error(new BitmapDrawable(bm)).into(mIvBanner);
                                mIvBanner.animate().setDuration(300).alpha(1).start();
                                // 3000 ms matches the count of 3 set above.
                                mActivity.getWindow().getDecorView().postDelayed(goNextRunnable, 3000);
                            }
                        } else {
                            mTvAd.setVisibility(View.VISIBLE);
                            mIconIv.setVisibility(isAd ? View.VISIBLE : View.GONE);
                            count = 10;
                            mVideoView.setVideoPath(url);
                            mVideoView.start();
                            mVideoView.animate().setDuration(300).alpha(1).start();
                            if (mActivity != null)
                                mActivity.getWindow().getDecorView().postDelayed(goNextRunnable, 10000);
                        }
                        // With count 3 and isAd true, this shows "3s跳过广告".
                        mTvAd.setText(isAd ? count + "s跳过广告" : count + "s跳过");
                        postDelayed();
                    }
                }
            }, 1000);
    }

    /**
     * Encodes the bitmap as PNG at quality 100 and returns the bytes; null input gives null.
     */
    private static byte[] Bitmap2Bytes(Bitmap bm) {
        if (bm == null)
            return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Each run lowers the count and reposts itself while it is above 0: from 3 the label shows 2,
     * 1 and 0 at one-second steps, then stops.
     */
    void postDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                count--;
                mTvAd.setText(isAd ? count + "s跳过广告" : count + "s跳过");
                if (count > 0) {
                    postDelayed();
                }
            }
        }, 1000);
    }

    /**
     * A single instance is kept so removeCallbacks can find and cancel the posts made with it.
     */
    private Runnable goNextRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.goNext();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (clickBanner && mActivity != null) {
            // A short delay after coming back from the banner target, then the splash moves on.
            mActivity.getWindow().getDecorView().postDelayed(goNextRunnable, 100);
        }
    }

    @OnClick(R.id.iv_splash_banner)
    public void onClick() {
        // The presenter chooses the link kind and calls back openBannerWithInner or
        // openBannerWithOutter.
        mPresenter.openBannerLink();
    }

    @Override
    public void setImage(File file, boolean isAd, int type) {
        this.isAd = isAd;
        this.file = file;
        this.type = type;
    }

    @Override
    public void setVideo(final String url, boolean isAd, int type) {
        this.isAd = isAd;
        this.url = url;
        this.type = type;
    }

    @Override
    public void openBannerWithInner(String keyword) {
        clickBanner = true;
        if (mActivity != null) {
            // Cancels the automatic step before leaving, so it cannot fire while the detail screen
            // is open.
            mActivity.getWindow().getDecorView().removeCallbacks(goNextRunnable);
        }
        DetailActivity.startedBy(mActivity, keyword);
    }

    @Override
    public void openBannerWithOutter(String linkUrl) {
        clickBanner = true;
        if (mActivity != null) {
            mActivity.getWindow().getDecorView().removeCallbacks(goNextRunnable);
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(linkUrl);
            intent.setData(content_url);
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            if (mActivity != null) {
                mActivity.getWindow().getDecorView().postDelayed(goNextRunnable, 500);
            }
        }
    }

    @Override
    public void goInterest() {
        startActivity(InterestActivity.class);
    }

    @Override
    public void goMain() {
        // Unlike goInterest, this also finishes the host activity.
        startActivityAndFinishSelf(MainActivity.class);
    }

    @Override
    public Context backContext() {
        return getContext();
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check that the fragment is still added before it calls back.
        return isAdded();
    }

}
