/*
 * Fills and clears the single imgLabel field of the hot-comment header holder. bind finds
 * img_comment_label as a required view and casts it to ImageView, and unbind sets it back to null.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.pelrolio.tanzi.bk7.ButterKnife;

import com.pelrolio.tanzi.R;

public class CommentViewHolder$CommentHotHeaderHolder$$ViewBinder<T extends com.pelrolio.tanzi.ui.adapter.CommentViewHolder.CommentHotHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_comment_label, "field 'imgLabel'");
    target.imgLabel = finder.castView(view, R.id.img_comment_label, "field 'imgLabel'");
  }

  @Override public void unbind(T target) {
    target.imgLabel = null;
  }
}
