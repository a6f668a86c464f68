/*
 * Binds FavoritesFragment's rv_news view into mRecycleView and sets no click listeners, since the
 * fragment handles item taps through a touch helper. unbind sets the field back to null.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bk7.ButterKnife;

public class FavoritesFragment$$ViewBinder<T extends FavoritesFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_news, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.rv_news, "field 'mRecycleView'");
  }

  @Override public void unbind(T target) {
    target.mRecycleView = null;
  }
}
