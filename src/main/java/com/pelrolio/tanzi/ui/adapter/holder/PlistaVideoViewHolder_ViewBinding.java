/*
 * Wires a PlistaVideoViewHolder to the views inside the row's source view: the player and brand
 * text fields are filled from it, and clicks on the brand row and the title text both go to the
 * holder's onClick. unbind() undoes this by clearing the two fields and removing both listeners.
 * It can run only once, because the first call drops the target.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.widget.video.PlistaVideoPlayer;

public class PlistaVideoViewHolder_ViewBinding implements Unbinder {
  private PlistaVideoViewHolder target;

  /**
   * Kept so unbind() can remove the brand row's click listener; the title view below is kept for
   * the same reason.
   */
  private View view7f0900ff;

  private View view7f0901d4;

  public PlistaVideoViewHolder_ViewBinding(final PlistaVideoViewHolder target, View source) {
    this.target = target;

    View view;
    target.mPlistaVideoPlayer = Utils.findRequiredViewAsType(source, R.id.pvp_item_plista_video_news, "field 'mPlistaVideoPlayer'", PlistaVideoPlayer.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_item_plista_video_news_brand, "field 'tvBrand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item_plista_video_news_brand, "method 'onClick'");
    view7f0900ff = view;
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_news_title, "method 'onClick'");
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlistaVideoViewHolder target = this.target;
    // A second unbind() finds no target and fails here, before it touches any field or listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlistaVideoPlayer = null;
    target.tvBrand = null;

    view7f0900ff.setOnClickListener(null);
    view7f0900ff = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
  }
}
