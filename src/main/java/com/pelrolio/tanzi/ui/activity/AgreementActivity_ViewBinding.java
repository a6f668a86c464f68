/*
 * Binds AgreementActivity's title, progress bar and web container fields to views found by ID. It
 * also wires the title bar's back image to onViewClicked through a debouncing listener. unbind
 * clears those fields and the listener, and it can succeed only once.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View viewBack;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    // This form looks up every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, and the message names the
    // field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_white_title_bar_title, "field 'mTvTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_agreement, "field 'mProgressBar'", ProgressBar.class);
    target.mFlAgreement = Utils.findRequiredViewAsType(source, R.id.fl_agreement, "field 'mFlAgreement'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_white_title_bar_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that comes too soon after the one before.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mProgressBar = null;
    target.mFlAgreement = null;

    // The listener is detached so the view no longer holds the activity through it.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
