/*
 * Wires DetailFragment's title bar, web view, comment, share and status views to the fragment's
 * fields, and routes five of their clicks to its single onClick method. The constructor looks up
 * each view in the source hierarchy and casts it to the field's type. It also keeps the five
 * clickable views in fields of its own. unbind reverses this once: it clears the fragment's fields
 * and detaches the click listeners, so neither side keeps the other alive.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.widget.LoadView;
import com.pelrolio.tanzi.widget.webview.VideoEnabledWebView;

public class DetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null value marks the bindings as
   * already cleared.
   */
  private DetailFragment target;

  /**
   * Each view field like this one keeps a clickable view only so that unbind can remove its
   * listener; this one holds the back arrow.
   */
  private View view2131296565;

  private View view2131296568;

  private View view2131296569;

  private View view2131296458;

  private View view2131296454;

  public DetailFragment_ViewBinding(final DetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent from
    // source, so a layout missing any of these views fails here at binding time, not later with a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_white_title_bar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_white_title_bar_back, "field 'mIvBack'", ImageView.class);
    view2131296565 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has
    // finished dispatching, and passes the clicked view on to the shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_white_title_bar_close, "field 'mTvClose' and method 'onClick'");
    target.mTvClose = Utils.castView(view, R.id.tv_white_title_bar_close, "field 'mTvClose'", TextView.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound without a listener, so it needs no view field of its own here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_white_title_bar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_white_title_bar_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.tv_white_title_bar_more, "field 'mIvMore'", ImageView.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_white_title_bar, "field 'mLlTitleBar'", LinearLayout.class);
    // Views bound by type without listeners are only assigned here and cleared in unbind; a
    // different widget type under the same id fails at the cast.
    target.mVewv = Utils.findRequiredViewAsType(source, R.id.vewv_detail, "field 'mVewv'", VideoEnabledWebView.class);
    target.mLlNonVideo = Utils.findRequiredViewAsType(source, R.id.ll_detail_non_video, "field 'mLlNonVideo'", LinearLayout.class);
    target.mRlVideo = Utils.findRequiredViewAsType(source, R.id.rl_detail_video, "field 'mRlVideo'", RelativeLayout.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_count, "field 'mTvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_detail_comment, "field 'mLlComment' and method 'onClick'");
    target.mLlComment = Utils.castView(view, R.id.ll_detail_comment, "field 'mLlComment'", LinearLayout.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_share, "field 'mLlShare' and method 'onClick'");
    target.mLlShare = Utils.castView(view, R.id.ll_detail_share, "field 'mLlShare'", LinearLayout.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_detail_bottom_container, "field 'mLlBottomContainer'", LinearLayout.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_detail, "field 'mPb'", ProgressBar.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_detail, "field 'mLv'", LoadView.class);
    target.mLlNoPage = Utils.findRequiredViewAsType(source, R.id.ll_detail_no_page, "field 'mLlNoPage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DetailFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvClose = null;
    target.mTvTitle = null;
    target.mIvMore = null;
    target.mLlTitleBar = null;
    target.mVewv = null;
    target.mLlNonVideo = null;
    target.mRlVideo = null;
    target.mTvCommentCount = null;
    target.mLlComment = null;
    target.mLlShare = null;
    target.mLlBottomContainer = null;
    target.mPb = null;
    target.mLv = null;
    target.mLlNoPage = null;

    // The views kept here are still reachable after the fragment's fields were nulled above;
    // removing their listeners drops the anonymous listeners' references to the fragment.
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
  }
}
