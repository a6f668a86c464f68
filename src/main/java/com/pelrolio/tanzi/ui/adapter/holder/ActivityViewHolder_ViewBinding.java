/*
 * Looks up each of the seven views a row of ActivityViewHolder needs in the given source view and
 * stores it in the holder's matching field. ButterKnife.bind creates this class, and unbind nulls
 * the fields again so the holder no longer refers to the views.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class ActivityViewHolder_ViewBinding implements Unbinder {
  private ActivityViewHolder target;

  public ActivityViewHolder_ViewBinding(ActivityViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so the layout must hold all seven ids.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_item_activities_img, "field 'mIvImg'", ImageView.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_item_activities_status, "field 'mIvStatus'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_activities_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_activities_date, "field 'mTvDate'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_item_activities_address, "field 'mTvAddress'", TextView.class);
    target.mTvAttendance = Utils.findRequiredViewAsType(source, R.id.tv_item_activities_attendance, "field 'mTvAttendance'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_activities_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityViewHolder target = this.target;
    // Calling unbind a second time throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvStatus = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvAddress = null;
    target.mTvAttendance = null;
    target.mTvPrice = null;
  }
}
