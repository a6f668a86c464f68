/*
 * Binds the single-channel activity's container view. bind looks up the required view by id, casts
 * it and stores it in layMainContainer, and unbind sets that field back to null.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;

import com.pelrolio.tanzi.R;

public class SingleChannelActivity$$ViewBinder<T extends SingleChannelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_single_channel_container, "field 'layMainContainer'");
    target.layMainContainer = finder.castView(view, R.id.ll_single_channel_container, "field 'layMainContainer'");
  }

  @Override public void unbind(T target) {
    target.layMainContainer = null;
  }
}
