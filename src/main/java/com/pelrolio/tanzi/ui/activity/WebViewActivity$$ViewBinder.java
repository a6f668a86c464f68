/*
 * Binds the four views WebViewActivity uses. For each field, bind finds the required view by id,
 * casts it to the field's type and stores it on the target, and unbind sets all four fields back
 * to null. The text passed with each lookup names the field being filled.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;

import com.pelrolio.tanzi.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.pb_web, "field 'mPb'");
    target.mPb = finder.castView(view, R.id.pb_web, "field 'mPb'");
    view = finder.findRequiredView(source, R.id.lay_web_view, "field 'mViewRoot'");
    target.mViewRoot = finder.castView(view, R.id.lay_web_view, "field 'mViewRoot'");
    view = finder.findRequiredView(source, R.id.lay_non_video, "field 'mNonVideoLayout'");
    target.mNonVideoLayout = finder.castView(view, R.id.lay_non_video, "field 'mNonVideoLayout'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mPb = null;
    target.mViewRoot = null;
    target.mNonVideoLayout = null;
  }
}
