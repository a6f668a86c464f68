/*
 * Connects an InfoCenterActivity to its layout with ButterKnife. The constructor stores the title
 * text view in the activity and makes the title bar's back icon call onClick. unbind clears both,
 * and it throws if called twice.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class InfoCenterActivity_ViewBinding implements Unbinder {
  private InfoCenterActivity target;

  private View viewBack;

  public InfoCenterActivity_ViewBinding(InfoCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfoCenterActivity_ViewBinding(final InfoCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_black_title_bar_title, "field 'mTvTitle'", TextView.class);
    // The back icon is looked up only for its click and has no field in the activity. It is held
    // here so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_black_title_bar_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InfoCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
