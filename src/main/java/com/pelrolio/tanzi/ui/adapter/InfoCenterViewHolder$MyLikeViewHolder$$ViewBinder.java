/*
 * Connects a MyLikeViewHolder to its item layout: bind looks up the nickname, content, avatar and
 * date views by id and casts each into the matching holder field, and unbind sets those same four
 * fields back to null.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;

import com.pelrolio.tanzi.R;

public class InfoCenterViewHolder$MyLikeViewHolder$$ViewBinder<T extends InfoCenterViewHolder.MyLikeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field; it goes with each lookup and cast so the
    // finder can refer to it.
    view = finder.findRequiredView(source, R.id.txt_nickname, "field 'txtNickname'");
    target.txtNickname = finder.castView(view, R.id.txt_nickname, "field 'txtNickname'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'txtContent'");
    target.txtContent = finder.castView(view, R.id.txt_content, "field 'txtContent'");
    view = finder.findRequiredView(source, R.id.img_face, "field 'imgFace'");
    target.imgFace = finder.castView(view, R.id.img_face, "field 'imgFace'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'txtDate'");
    target.txtDate = finder.castView(view, R.id.txt_date, "field 'txtDate'");
  }

  @Override public void unbind(T target) {
    target.txtNickname = null;
    target.txtContent = null;
    target.imgFace = null;
    target.txtDate = null;
  }
}
