/*
 * The constructor sets SearchFragment's mLlNoResult from the source view, and unbind clears it.
 * The target is kept only until unbind.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

/**
 * Binds the no-result panel; the list and load views are looked up by SearchFragment itself.
 */
public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Throws if the layout has no ll_search_no_result view, naming the field in the message.
    target.mLlNoResult = Utils.findRequiredViewAsType(source, R.id.ll_search_no_result, "field 'mLlNoResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlNoResult = null;
  }
}
