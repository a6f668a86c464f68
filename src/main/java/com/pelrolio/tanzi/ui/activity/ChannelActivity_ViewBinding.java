/*
 * Binds ChannelActivity's title text and title bar fields to views found by ID. It also wires the
 * title bar's back image to onClick through a debouncing listener. unbind clears both fields and
 * the listener, and it can succeed only once.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class ChannelActivity_ViewBinding implements Unbinder {
  private ChannelActivity target;

  private View viewBack;

  public ChannelActivity_ViewBinding(ChannelActivity target) {
    // This form looks up every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the view is missing or has another type, and the message names the
    // field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_white_title_bar_title, "field 'mTvTitle'", TextView.class);
    target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_white_title_bar, "field 'mLlTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_white_title_bar_back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that comes too soon after the one before.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChannelActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlTitle = null;

    // The listener is detached so the view no longer holds the activity through it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
