/*
 * Looks up SpecialTopicActivity's title, more button, progress bar and container views in a source
 * view, and stores each one in the activity's matching field. It routes clicks on the back and
 * more views to the activity's onClick through debouncing listeners. unbind clears the fields and
 * listeners again and may run only once; a second call throws.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class SpecialTopicActivity_ViewBinding implements Unbinder {
  private SpecialTopicActivity target;

  private View viewMore;
  private View viewBack;

  public SpecialTopicActivity_ViewBinding(SpecialTopicActivity target) {
    // Uses the window's decor view as the search root, so this must run after setContentView, as
    // onCreate does before bind.
    this(target, target.getWindow().getDecorView());
  }

  public SpecialTopicActivity_ViewBinding(final SpecialTopicActivity target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_white_title_bar_title, "field 'mTvName'", TextView.class);
    // One lookup serves both as the mIvMore field and as a click source; castView fails if the
    // view is not an ImageView.
    View view = Utils.findRequiredView(source, R.id.tv_white_title_bar_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.tv_white_title_bar_more, "field 'mIvMore'", ImageView.class);
    viewMore = view;
    // ButterKnife's debouncing listener ignores a click that follows too quickly after one that
    // was just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_special_topic, "field 'mPb'", ProgressBar.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_special_topic_container, "field 'mFlContainer'", FrameLayout.class);
    // The back view has no field, only a click handler; it is kept in viewBack so unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_white_title_bar_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialTopicActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvMore = null;
    target.mPb = null;
    target.mFlContainer = null;

    // Clearing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
