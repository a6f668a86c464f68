/*
 * Binds PraiseFragment's two view fields by id in the inflated root, and clears them on unbind. A
 * missing or mistyped view makes findRequiredViewAsType throw.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.LoadView;

public class PraiseFragment_ViewBinding implements Unbinder {
  private PraiseFragment target;

  public PraiseFragment_ViewBinding(PraiseFragment target, View source) {
    this.target = target;

    target.mUrv = Utils.findRequiredViewAsType(source, R.id.urv_praise, "field 'mUrv'", UltimateRecyclerView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_praise, "field 'mLv'", LoadView.class);
  }

  @Override
  public void unbind() {
    PraiseFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrv = null;
    target.mLv = null;
  }
}
