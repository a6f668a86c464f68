/*
 * Binds CollectActivity's title field to its view by ID and wires the title bar's back image to
 * onClick through a debouncing listener. unbind clears the field and the listener, and it can
 * succeed only once.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class CollectActivity_ViewBinding implements Unbinder {
  private CollectActivity target;

  private View viewBack;

  public CollectActivity_ViewBinding(CollectActivity target) {
    // This form looks up every view under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the view is missing or is not a TextView, and the message names the
    // field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_black_title_bar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_black_title_bar_back, "method 'onClick'");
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
    CollectActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    viewBack.setOnClickListener(null);
    // Dropping the reference lets the view be collected along with the activity.
    viewBack = null;
  }
}
