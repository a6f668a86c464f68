/*
 * Binds the skip TextView and the InterestView of InterestFragment, and routes taps on the skip
 * view to its onClick method. unbind clears the fields and removes that click listener.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.widget.InterestView;

public class InterestFragment_ViewBinding implements Unbinder {
  private InterestFragment target;

  private View tvSkipView;

  public InterestFragment_ViewBinding(final InterestFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click handler, so the same view is kept in
    // tvSkipView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_interest_skip, "field 'mTvSkip' and method 'onClick'");
    target.mTvSkip = Utils.castView(view, R.id.tv_interest_skip, "field 'mTvSkip'", TextView.class);
    tvSkipView = view;
    // The debouncing listener drops rapid repeated taps, so onClick is less likely to submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv_interest, "field 'mIv'", InterestView.class);
  }

  @Override
  public void unbind() {
    InterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkip = null;
    target.mIv = null;

    // Removing the listener stops taps from reaching a fragment whose bindings are cleared.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
