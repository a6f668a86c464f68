/*
 * Wires HomeActivity's two view fields to their views by id. bind looks each view up in source,
 * casts it to the field's type and stores it. unbind sets both fields back to null, so the fields
 * must not be used after unbind.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;

import com.pelrolio.tanzi.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HomeActivity$$ViewBinder<T extends com.pelrolio.tanzi.ui.activity.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lay_main_container, "field 'layMainContainer'");
    target.layMainContainer = finder.castView(view, R.id.lay_main_container, "field 'layMainContainer'");
    view = finder.findRequiredView(source, R.id.hpt_home, "field 'mHomePageTab'");
    target.mHomePageTab = finder.castView(view, R.id.hpt_home, "field 'mHomePageTab'");
  }

  @Override public void unbind(T target) {
    target.layMainContainer = null;
    target.mHomePageTab = null;
  }
}
