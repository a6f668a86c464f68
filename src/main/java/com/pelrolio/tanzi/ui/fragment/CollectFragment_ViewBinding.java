/*
 * Connects CollectFragment's list and load-view fields to views in its layout and later clears
 * them. The constructor finds each required id in the source view and casts it, and fails on a
 * missing or mistyped view. unbind nulls both fields; calling it twice throws
 * IllegalStateException because the first call clears the target reference.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.LoadView;

public class CollectFragment_ViewBinding implements Unbinder {
  private CollectFragment target;

  public CollectFragment_ViewBinding(CollectFragment target, View source) {
    this.target = target;

    target.mUltimateRecyclerView = Utils.findRequiredViewAsType(source, R.id.url_collect, "field 'mUltimateRecyclerView'", UltimateRecyclerView.class);
    target.mLoadView = Utils.findRequiredViewAsType(source, R.id.lv_collect, "field 'mLoadView'", LoadView.class);
  }

  @Override
  public void unbind() {
    CollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUltimateRecyclerView = null;
    target.mLoadView = null;
  }
}
