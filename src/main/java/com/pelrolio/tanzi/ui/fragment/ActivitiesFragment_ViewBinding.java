/*
 * Connects ActivitiesFragment's two view fields to views in its inflated layout and clears them
 * again. The constructor looks up each id in the source view and casts it, and fails if the view
 * is missing or has another type. unbind nulls both fields; a second call throws because the
 * target reference was already cleared.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.LoadView;

public class ActivitiesFragment_ViewBinding implements Unbinder {
  private ActivitiesFragment target;

  public ActivitiesFragment_ViewBinding(ActivitiesFragment target, View source) {
    this.target = target;

    target.mUrl = Utils.findRequiredViewAsType(source, R.id.url_activities, "field 'mUrl'", UltimateRecyclerView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_activities, "field 'mLv'", LoadView.class);
  }

  @Override
  public void unbind() {
    ActivitiesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrl = null;
    target.mLv = null;
  }
}
