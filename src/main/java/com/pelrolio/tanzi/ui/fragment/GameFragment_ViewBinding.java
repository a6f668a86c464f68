/*
 * Binds GameFragment's game frame, title and progress bar to its fields, and sends back-button
 * clicks to onClick through a debouncing listener. unbind works once, clearing the three fields
 * and the listener.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class GameFragment_ViewBinding implements Unbinder {
  private GameFragment target;

  /**
   * Kept only so that unbind can remove the back button's listener; the back button has no field
   * in the fragment.
   */
  private View view2131296429;

  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    View view;
    target.mFlGame = Utils.findRequiredViewAsType(source, R.id.fl_game, "field 'mFlGame'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'mTvTitle'", TextView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb_game, "field 'mPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_game_back, "method 'onClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeat unbind throw instead of running twice.
    this.target = null;

    target.mFlGame = null;
    target.mTvTitle = null;
    target.mPb = null;

    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
