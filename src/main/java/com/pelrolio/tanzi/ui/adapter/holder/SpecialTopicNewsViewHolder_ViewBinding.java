/*
 * Fills a SpecialTopicNewsViewHolder's category text field from the row's source view. unbind()
 * clears the field and can run only once.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class SpecialTopicNewsViewHolder_ViewBinding implements Unbinder {
  private SpecialTopicNewsViewHolder target;

  public SpecialTopicNewsViewHolder_ViewBinding(SpecialTopicNewsViewHolder target, View source) {
    this.target = target;

    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_item_special_topic_news_category, "field 'mTvCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialTopicNewsViewHolder target = this.target;
    // A second unbind() throws here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCategory = null;
  }
}
