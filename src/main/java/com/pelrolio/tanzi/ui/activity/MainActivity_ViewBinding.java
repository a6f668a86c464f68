/*
 * Connects a MainActivity to its layout with ButterKnife. The constructor finds the tab bar and
 * stores it in the activity's mHpt field, and unbind clears that field, throwing if it is called a
 * second time.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.widget.MainTab;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mHpt = Utils.findRequiredViewAsType(source, R.id.hpt_main, "field 'mHpt'", MainTab.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHpt = null;
  }
}
