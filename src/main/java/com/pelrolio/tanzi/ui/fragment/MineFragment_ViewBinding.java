/*
 * Binds a MineFragment's layout to it: fills its four view fields from the source view and sends
 * taps on eight views to its onClick. The constructor does all lookups at once, and unbind later
 * clears the same fields and listeners. The target reference is the only state that tells the two
 * apart: once unbind sets it to null, a second unbind throws. The descriptive strings passed to
 * each lookup only name the field or method for the error raised when an id is missing from the
 * layout.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value means the bindings are
   * already gone.
   */
  private MineFragment target;

  /**
   * Each viewXXXX field keeps one clicked view only so that unbind can detach its listener later;
   * the names are used as they stand.
   */
  private View view7f0900cf;

  private View view7f0901e6;

  private View view7f0900d3;

  private View view7f090107;

  private View view7f09014c;

  private View view7f09014d;

  private View view7f09014e;

  private View view7f09014b;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mViewRoot = Utils.findRequiredViewAsType(source, R.id.sv_mine_root, "field 'mViewRoot'", ScrollView.class);
    // The face image is looked up once, then serves both as the mIvFace field (cast to ImageView)
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_mine_face, "field 'mIvFace' and method 'onClick'");
    target.mIvFace = Utils.castView(view, R.id.iv_mine_face, "field 'mIvFace'", ImageView.class);
    view7f0900cf = view;
    // ButterKnife's debouncing listener ignores further clicks until it re-enables itself on a
    // later main-thread pass, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_mine_nickname, "field 'mTvNickname'", TextView.class);
    // Kept as a plain View with no cast, because only visibility-style View calls need it.
    target.mVNoticeNew = Utils.findRequiredView(source, R.id.v_mine_notice_new, "field 'mVNoticeNew'");
    // The remaining seven views are bound only for clicks, with no fragment field, and all of them
    // share the single onClick handler.
    view = Utils.findRequiredView(source, R.id.tv_mine_debug, "method 'onClick'");
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_setting, "method 'onClick'");
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_nickname, "method 'onClick'");
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_comment, "method 'onClick'");
    view7f09014c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_like, "method 'onClick'");
    view7f09014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_notice, "method 'onClick'");
    view7f09014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_collect, "method 'onClick'");
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a repeated
    // unbind fails fast instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewRoot = null;
    target.mIvFace = null;
    target.mTvNickname = null;
    target.mVNoticeNew = null;

    // Removing each listener drops the anonymous class's hold on the fragment, so the fragment can
    // be collected even if these views outlive it.
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
    view7f09014c.setOnClickListener(null);
    view7f09014c = null;
    view7f09014d.setOnClickListener(null);
    view7f09014d = null;
    view7f09014e.setOnClickListener(null);
    view7f09014e = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
  }
}
