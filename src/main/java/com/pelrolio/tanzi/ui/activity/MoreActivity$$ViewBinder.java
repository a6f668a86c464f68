/*
 * Connects MoreActivity to its layout by looking up five views by id: the search box, banner
 * image, channel list, search-results container and page root. Each is cast to its field's type
 * and stored in the activity. unbind sets all five fields back to null, so the activity must not
 * touch them afterwards. No click listeners are attached here.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;

import com.pelrolio.tanzi.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MoreActivity$$ViewBinder<T extends com.pelrolio.tanzi.ui.activity.MoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtSearch, "field 'edtSearch'");
    target.edtSearch = finder.castView(view, R.id.edtSearch, "field 'edtSearch'");
    view = finder.findRequiredView(source, R.id.imgActivityBanner, "field 'imgActivityBanner'");
    target.imgActivityBanner = finder.castView(view, R.id.imgActivityBanner, "field 'imgActivityBanner'");
    view = finder.findRequiredView(source, R.id.list_channel, "field 'listChannel'");
    target.listChannel = finder.castView(view, R.id.list_channel, "field 'listChannel'");
    view = finder.findRequiredView(source, R.id.lay_search_container, "field 'laySearchContainer'");
    target.laySearchContainer = finder.castView(view, R.id.lay_search_container, "field 'laySearchContainer'");
    view = finder.findRequiredView(source, R.id.more_page_view, "field 'mViewRoot'");
    target.mViewRoot = finder.castView(view, R.id.more_page_view, "field 'mViewRoot'");
  }

  @Override public void unbind(T target) {
    target.edtSearch = null;
    target.imgActivityBanner = null;
    target.listChannel = null;
    target.laySearchContainer = null;
    target.mViewRoot = null;
  }
}
