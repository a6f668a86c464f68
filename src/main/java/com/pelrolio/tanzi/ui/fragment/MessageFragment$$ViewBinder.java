/*
 * Looks up the required view with id rv_my_message in the given source and stores it, cast, in the
 * MessageFragment's mRecycleView field; unbind clears that field again.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife.Finder;
import com.pelrolio.tanzi.bk7.ButterKnife.ViewBinder;

import com.pelrolio.tanzi.R;

public class MessageFragment$$ViewBinder<T extends com.pelrolio.tanzi.ui.fragment.MessageFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_my_message, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.rv_my_message, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    // Clearing the field means the fragment no longer holds the list view after unbinding.
    target.mRecycleView = null;
  }
}
