/*
 * Connects ImageViewActivity to its layout. bind stores the photo view and the GIF view in the
 * activity's fields and attaches a click listener to each of the back, download and share buttons.
 * All three listeners end in the same activity.onClick, which tells the buttons apart by view id.
 * unbind clears only the two fields, and the button listeners stay attached to their views.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;

import butterknife.internal.DebouncingOnClickListener;

import com.pelrolio.tanzi.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ImageViewActivity$$ViewBinder<T extends com.pelrolio.tanzi.ui.activity.ImageViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pv_org_img, "field 'pvOrgImg'");
    target.pvOrgImg = finder.castView(view, R.id.pv_org_img, "field 'pvOrgImg'");
    view = finder.findRequiredView(source, R.id.gifView, "field 'mGifImageView'");
    target.mGifImageView = finder.castView(view, R.id.gifView, "field 'mGifImageView'");
    view = finder.findRequiredView(source, R.id.imgBtnBack, "method 'onClick'");
    view.setOnClickListener(new BackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.imgBtnDownload, "method 'onClick'");
    view.setOnClickListener(new DownloadClickListener(this, target));
    view = finder.findRequiredView(source, R.id.imgBtnShare, "method 'onClick'");
    view.setOnClickListener(new ShareClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.pvOrgImg = null;
    target.mGifImageView = null;
  }

  /** The three buttons' listeners: each hands the click to target.onClick. */
  static class BackClickListener extends DebouncingOnClickListener {
    /**
     * The activity that receives every click.
     */
    private final ImageViewActivity target;

    BackClickListener(ImageViewActivity$$ViewBinder<?> binder, ImageViewActivity target) {
      this.target = target;
    }

    /**
     * Called by the debouncing base class in place of onClick; it forwards the view so
     * activity.onClick can switch on its id.
     */
    @Override public void doClick(View v) {
      target.onClick(v);
    }
  }

  /**
   * Adds no behavior; download and share clicks take the same path as back.
   */
  static final class DownloadClickListener extends BackClickListener {
    DownloadClickListener(ImageViewActivity$$ViewBinder<?> binder, ImageViewActivity target) {
      super(binder, target);
    }
  }

  static final class ShareClickListener extends BackClickListener {
    ShareClickListener(ImageViewActivity$$ViewBinder<?> binder, ImageViewActivity target) {
      super(binder, target);
    }
  }
}
