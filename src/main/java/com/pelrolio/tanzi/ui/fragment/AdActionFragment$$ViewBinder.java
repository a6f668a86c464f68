/*
 * Connects AdActionFragment to its layout: the fab_back view is looked up, cast into imgBack and
 * given a debounced click listener that forwards to the fragment's onClick. unbind drops that one
 * reference.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelrolio.tanzi.R;

public class AdActionFragment$$ViewBinder<T extends AdActionFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fab_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.fab_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
  }
}
