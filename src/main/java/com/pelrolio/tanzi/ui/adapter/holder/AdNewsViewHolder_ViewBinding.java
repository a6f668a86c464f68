/*
 * Fills the two read-count views of AdNewsViewHolder from the row view and clears them again on
 * unbind. The base holder's views are not touched here.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class AdNewsViewHolder_ViewBinding implements Unbinder {
  private AdNewsViewHolder target;

  public AdNewsViewHolder_ViewBinding(AdNewsViewHolder target, View source) {
    this.target = target;

    target.mIvReadCount = Utils.findRequiredViewAsType(source, R.id.iv_item_ad_news_read_count, "field 'mIvReadCount'", ImageView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_item_ad_news_read_count, "field 'mTvReadCount'", TextView.class);
  }

  @Override
  public void unbind() {
    AdNewsViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvReadCount = null;
    target.mTvReadCount = null;
  }
}
