/*
 * Connects a FeedbackActivity to its layout with ButterKnife. The constructor stores the title
 * text, the web view and the progress bar in the activity's fields, and makes the title bar's back
 * icon call the activity's onClick. unbind undoes all of this, and it can only do so once.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewBack;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view first;
    // a missing view makes the required lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_black_title_bar_title, "field 'mTvTitle'", TextView.class);
    target.mWv = Utils.findRequiredViewAsType(source, R.id.wv_feedback, "field 'mWv'", WebView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_feedback, "field 'mPb'", ProgressBar.class);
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWv = null;
    target.mPb = null;

    // The back icon has no field in the activity. It is kept here only so its listener can be
    // detached; otherwise the view would still hold the listener and, through it, the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
