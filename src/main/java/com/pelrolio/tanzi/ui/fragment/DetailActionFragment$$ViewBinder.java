/*
 * Wires DetailActionFragment's action buttons. The comment and favorite buttons are stored in
 * fields and forward debounced clicks to onClick, the comment count text is only stored, and the
 * back and share buttons get click listeners but no fields. unbind clears just the three stored
 * fields.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bk7.ButterKnife;

public class DetailActionFragment$$ViewBinder<T extends DetailActionFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fab_comment, "field 'fabComment' and method 'onClick'");
    target.fabComment = finder.castView(view, R.id.fab_comment, "field 'fabComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_favorite, "field 'fabFavorite' and method 'onClick'");
    target.fabFavorite = finder.castView(view, R.id.fab_favorite, "field 'fabFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txtCommentCount is looked up and cast in one expression because it needs no listener, so the
    // view variable is not needed afterwards.
    target.txtCommentCount = finder.castView(finder.findRequiredView(source, R.id.txt_comment_count, "field 'txtCommentCount'"), R.id.txt_comment_count, "field 'txtCommentCount'");
    // Back and share are looked up only to attach listeners, so the fragment holds no reference to
    // them.
    view = finder.findRequiredView(source, R.id.fab_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.fabComment = null;
    target.fabFavorite = null;
    target.txtCommentCount = null;
  }
}
