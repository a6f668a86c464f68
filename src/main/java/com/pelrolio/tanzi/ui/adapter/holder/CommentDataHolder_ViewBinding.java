/*
 * Finds the nine views of a CommentDataHolder row, among them the FloorView for nested replies,
 * and stores them in the holder. ButterKnife.bind in the holder's constructor creates this class,
 * and unbind nulls the fields again.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.widget.floorview.FloorView;

public class CommentDataHolder_ViewBinding implements Unbinder {
  private CommentDataHolder target;

  public CommentDataHolder_ViewBinding(CommentDataHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the row
    // layout or the view has another type. The holder's constructor therefore fails, rather than a
    // later bind.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_item_comment_floor_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_floor_username, "field 'mTvUsername'", TextView.class);
    target.mTvUserLever = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_floor_user_lever, "field 'mTvUserLever'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_floor_date, "field 'mTvDate'", TextView.class);
    target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_floor_url, "field 'mTvUrl'", TextView.class);
    target.mFvSubFloors = Utils.findRequiredViewAsType(source, R.id.fv_item_comment_sub_floors, "field 'mFvSubFloors'", FloorView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_floor_content, "field 'mTvContent'", TextView.class);
    target.mBtnLike = Utils.findRequiredViewAsType(source, R.id.btn_item_comment_floor_like, "field 'mBtnLike'", Button.class);
    target.mTvPlus = Utils.findRequiredViewAsType(source, R.id.tv_item_comment_floor_plus, "field 'mTvPlus'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentDataHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvUsername = null;
    target.mTvUserLever = null;
    target.mTvDate = null;
    target.mTvUrl = null;
    target.mFvSubFloors = null;
    target.mTvContent = null;
    target.mBtnLike = null;
    target.mTvPlus = null;
  }
}
