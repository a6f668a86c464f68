/*
 * Connects a CommentHotHeaderHolder to its layout: the constructor looks up the label image by id
 * and stores it in the holder's imgLabel field, and unbind clears that field.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class CommentHotHeaderHolder_ViewBinding implements Unbinder {
  private CommentHotHeaderHolder target;

  public CommentHotHeaderHolder_ViewBinding(CommentHotHeaderHolder target, View source) {
    this.target = target;

    target.imgLabel = Utils.findRequiredViewAsType(source, R.id.img_comment_label, "field 'imgLabel'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentHotHeaderHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLabel = null;
  }
}
