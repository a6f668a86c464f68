/*
 * Links a NormalNewsViewHolder to its layout: the constructor looks up the category text,
 * read-count icon and read-count text by id and stores them in the holder, and unbind sets all
 * three back to null.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class NormalNewsViewHolder_ViewBinding implements Unbinder {
  private NormalNewsViewHolder target;

  public NormalNewsViewHolder_ViewBinding(NormalNewsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the view is missing or of another type, so the row layout must
    // contain all three ids.
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_item_normal_news_category, "field 'mTvCategory'", TextView.class);
    target.mIvReadCount = Utils.findRequiredViewAsType(source, R.id.iv_item_normal_news_read_count, "field 'mIvReadCount'", ImageView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_item_normal_news_read_count, "field 'mTvReadCount'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalNewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCategory = null;
    target.mIvReadCount = null;
    target.mTvReadCount = null;
  }
}
