/*
 * Binds SplashFragment's four view fields by id and gives only the banner a click listener, which
 * calls target.onClick(). unbind clears those fields and that listener, and a second call throws.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.widget.FullScreenVideoView;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  /**
   * The only view with a listener, kept so unbind can detach it.
   */
  private View bannerView;

  public SplashFragment_ViewBinding(final SplashFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_splash_banner, "field 'mIvBanner' and method 'onClick'");
    target.mIvBanner = Utils.castView(view, R.id.iv_splash_banner, "field 'mIvBanner'", ImageView.class);
    bannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The skip label gets no binding listener; SplashFragment sets its click handler after the
    // one-second delay.
    target.mTvAd = Utils.findRequiredViewAsType(source, R.id.tv_splash_ad, "field 'mTvAd'", TextView.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIconIv'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoView'", FullScreenVideoView.class);
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBanner = null;
    target.mTvAd = null;
    target.mIconIv = null;
    target.mVideoView = null;

    // Detaching the listener removes the banner's reference back to the fragment.
    bannerView.setOnClickListener(null);
    bannerView = null;
  }
}
