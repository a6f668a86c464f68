/*
 * Connects an ImageActivity to its layout with ButterKnife. The constructor finds the pager and
 * the three icons and stores them in the activity's fields. It makes each icon call onClick with
 * the clicked view, and the activity tells the icons apart by id. unbind undoes this, and only
 * once.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View viewBack;

  private View viewShare;

  private View viewDownload;

  public ImageActivity_ViewBinding(ImageActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // binding. A missing or wrongly typed view makes the lookup throw, quoting the field
    // description.
    this(target, target.getWindow().getDecorView());
  }

  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'mVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_image_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_image_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener passes one click through and ignores further clicks until the main
    // thread has handled it, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_image_share, "field 'mIvShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_download, "field 'mIvDownload' and method 'onClick'");
    target.mIvDownload = Utils.castView(view, R.id.iv_image_download, "field 'mIvDownload'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. Each listener is then removed so
    // the views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVp = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mIvDownload = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
  }
}
