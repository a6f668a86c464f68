/*
 * Fills a VideoNewsViewHolder's player, category, read-count icon and text, and share icon from
 * the row's source view. Clicks on the share icon and on the title row both go to the holder's
 * onClick, which tells them apart by view id. unbind() clears the five fields and removes both
 * listeners, and it can be called once only.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.widget.video.TanziVideoPlayer;

public class VideoNewsViewHolder_ViewBinding implements Unbinder {
  private VideoNewsViewHolder target;

  private View view7f0900c3;

  private View view7f09014a;

  public VideoNewsViewHolder_ViewBinding(final VideoNewsViewHolder target, View source) {
    this.target = target;

    View view;
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.tvp_item_video_news, "field 'mVideoPlayer'", TanziVideoPlayer.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_item_video_news_category, "field 'mTvCategory'", TextView.class);
    target.mIvReadCount = Utils.findRequiredViewAsType(source, R.id.iv_item_video_news_read_count, "field 'mIvReadCount'", ImageView.class);
    target.mTvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_item_video_news_read_count, "field 'mTvReadCount'", TextView.class);
    // The share icon is both a field and a click target, so the view is found once and then cast.
    // The title row is only a click target and is not stored on the holder.
    view = Utils.findRequiredView(source, R.id.iv_item_video_news_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_item_video_news_share, "field 'mIvShare'", ImageView.class);
    view7f0900c3 = view;
    // Debounced, so a quick double tap shares once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_video_news_title, "method 'onClick'");
    view7f09014a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoNewsViewHolder target = this.target;
    // The first unbind() nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mTvCategory = null;
    target.mIvReadCount = null;
    target.mTvReadCount = null;
    target.mIvShare = null;

    // The views saved at bind time are needed here, because the title row has no field on the
    // holder.
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f09014a.setOnClickListener(null);
    view7f09014a = null;
  }
}
