/*
 * Attaches a click listener to the start button of an ArticleTestNewsViewHolder row that forwards
 * each click to the holder's onClick. It removes that listener on unbind.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelrolio.tanzi.R;

public class ArticleTestNewsViewHolder_ViewBinding implements Unbinder {
  private ArticleTestNewsViewHolder target;

  private View btnItemArticleTestNewsStart;

  public ArticleTestNewsViewHolder_ViewBinding(final ArticleTestNewsViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_item_article_test_news_start, "method 'onClick'");
    btnItemArticleTestNewsStart = view;
    // DebouncingOnClickListener drops any further click that arrives before the main thread has
    // run its next queued task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the holder.
    btnItemArticleTestNewsStart.setOnClickListener(null);
    btnItemArticleTestNewsStart = null;
  }
}
