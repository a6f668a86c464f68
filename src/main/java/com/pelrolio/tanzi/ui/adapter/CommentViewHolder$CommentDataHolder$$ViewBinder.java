/*
 * Copies nine views from a source into the fields of a CommentViewHolder.CommentDataHolder and
 * clears them again. bind asks the finder for each id as a required view and casts it to the
 * field's declared type, so a Button id feeds floorLike and the sub_floors id must be a FloorView.
 * unbind nulls every field.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.tanzi.bk7.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.widget.floorview.FloorView;

public class CommentViewHolder$CommentDataHolder$$ViewBinder<T extends com.pelrolio.tanzi.ui.adapter.CommentViewHolder.CommentDataHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar field takes the floor_avatar_bg view, and each lookup passes a text naming the
    // field it fills.
    view = finder.findRequiredView(source, R.id.floor_avatar_bg, "field 'floorAvatar'");
    target.floorAvatar = finder.castView(view, R.id.floor_avatar_bg, "field 'floorAvatar'");
    view = finder.findRequiredView(source, R.id.floor_username, "field 'floorUsername'");
    target.floorUsername = finder.castView(view, R.id.floor_username, "field 'floorUsername'");
    view = finder.findRequiredView(source, R.id.floor_user_lever, "field 'floorUserLever'");
    target.floorUserLever = finder.castView(view, R.id.floor_user_lever, "field 'floorUserLever'");
    view = finder.findRequiredView(source, R.id.floor_date, "field 'floorDate'");
    target.floorDate = finder.castView(view, R.id.floor_date, "field 'floorDate'");
    view = finder.findRequiredView(source, R.id.floor_url, "field 'floorUrl'");
    target.floorUrl = finder.castView(view, R.id.floor_url, "field 'floorUrl'");
    // The cast target here is the holder's FloorView field, which bindData later fills with the
    // reply chain.
    view = finder.findRequiredView(source, R.id.sub_floors, "field 'subFloors'");
    target.subFloors = finder.castView(view, R.id.sub_floors, "field 'subFloors'");
    view = finder.findRequiredView(source, R.id.floor_content, "field 'floorContent'");
    target.floorContent = finder.castView(view, R.id.floor_content, "field 'floorContent'");
    view = finder.findRequiredView(source, R.id.floor_like, "field 'floorLike'");
    target.floorLike = finder.castView(view, R.id.floor_like, "field 'floorLike'");
    view = finder.findRequiredView(source, R.id.floor_plus, "field 'floorPlus'");
    target.floorPlus = finder.castView(view, R.id.floor_plus, "field 'floorPlus'");
  }

  /**
   * Releases all nine references, in the same order that bind set them.
   */
  @Override public void unbind(T target) {
    target.floorAvatar = null;
    target.floorUsername = null;
    target.floorUserLever = null;
    target.floorDate = null;
    target.floorUrl = null;
    target.subFloors = null;
    target.floorContent = null;
    target.floorLike = null;
    target.floorPlus = null;
  }
}
