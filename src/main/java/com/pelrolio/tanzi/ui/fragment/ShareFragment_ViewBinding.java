/*
 * Connects ShareFragment's annotated fields to views found by id in the inflated layout and sends
 * clicks on eight of them to target.onClick. For each clickable view, the constructor finds it,
 * casts it into the field, keeps it in a local field and attaches a debouncing listener. unbind
 * undoes this: it clears the fragment's fields and detaches every listener, and a second call
 * throws.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class ShareFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the bindings as already cleared.
   */
  private ShareFragment target;

  /**
   * Kept only so unbind can detach the listeners; mIvCollect and mTvCollect have no click binding
   * and so no field here.
   */
  private View sinaView;
  private View weixinView;
  private View friendView;
  private View qqView;
  private View qzoneView;
  private View copyView;
  private View collectView;
  private View rootView;

  public ShareFragment_ViewBinding(final ShareFragment target, View source) {
    this.target = target;

    View view;
    // Fails when the layout has no view with this id, and the description string is used in that
    // failure's message.
    view = Utils.findRequiredView(source, R.id.iv_share_sina, "field 'mIvSina' and method 'onClick'");
    target.mIvSina = Utils.castView(view, R.id.iv_share_sina, "field 'mIvSina'", ImageButton.class);
    sinaView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so rapid taps do
    // not each reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_weixin, "field 'mIvWeixin' and method 'onClick'");
    target.mIvWeixin = Utils.castView(view, R.id.iv_share_weixin, "field 'mIvWeixin'", ImageButton.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_pengyou, "field 'mIvFriend' and method 'onClick'");
    target.mIvFriend = Utils.castView(view, R.id.iv_share_pengyou, "field 'mIvFriend'", ImageButton.class);
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qq, "field 'mIvQq' and method 'onClick'");
    target.mIvQq = Utils.castView(view, R.id.iv_share_qq, "field 'mIvQq'", ImageButton.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_qzone, "field 'mIvQzone' and method 'onClick'");
    target.mIvQzone = Utils.castView(view, R.id.iv_share_qzone, "field 'mIvQzone'", ImageButton.class);
    qzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_copy, "field 'mIvCopy' and method 'onClick'");
    target.mIvCopy = Utils.castView(view, R.id.iv_share_copy, "field 'mIvCopy'", ImageButton.class);
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_collect, "field 'mLlCollect' and method 'onClick'");
    target.mLlCollect = Utils.castView(view, R.id.ll_share_collect, "field 'mLlCollect'", LinearLayout.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are only displayed, so they are looked up and cast in one step with no
    // listener.
    target.mIvCollect = Utils.findRequiredViewAsType(source, R.id.iv_share_collect_img, "field 'mIvCollect'", ImageView.class);
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_share_collect_status, "field 'mTvCollect'", TextView.class);
    // The panel root is clickable too, which is what lets a tap on the background close the panel.
    view = Utils.findRequiredView(source, R.id.ll_share_root, "field 'mLlShareRoot' and method 'onClick'");
    target.mLlShareRoot = Utils.castView(view, R.id.ll_share_root, "field 'mLlShareRoot'", LinearLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released with the fragment.
    target.mIvSina = null;
    target.mIvWeixin = null;
    target.mIvFriend = null;
    target.mIvQq = null;
    target.mIvQzone = null;
    target.mIvCopy = null;
    target.mLlCollect = null;
    target.mIvCollect = null;
    target.mTvCollect = null;
    target.mLlShareRoot = null;

    // Detaching the listeners removes the views' references back to the fragment.
    sinaView.setOnClickListener(null);
    sinaView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    qzoneView.setOnClickListener(null);
    qzoneView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
