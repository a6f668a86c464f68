/*
 * Binds NoticeFragment's two view fields to views found by id in the inflated root, and nulls them
 * on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.LoadView;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    target.mUrv = Utils.findRequiredViewAsType(source, R.id.urv_notice, "field 'mUrv'", UltimateRecyclerView.class);
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'mLv'", LoadView.class);
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrv = null;
    target.mLv = null;
  }
}
