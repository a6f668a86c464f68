/*
 * A news row with a start button. bindDataWithVeiw keeps the bound News, and a click on the button
 * hands that item to the listener set through setOnArticleTestStartListener. The click is wired
 * through ButterKnife.bind in the constructor.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.News;

public class ArticleTestNewsViewHolder extends NewsViewHolder {

    /**
     * Stays null until the first bind, so a click before then passes null to the listener.
     */
    private News news;
    public ArticleTestNewsViewHolder(Activity activity, View itemView) {
        super(activity, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindDataWithVeiw(News data) {
        super.bindDataWithVeiw(data);
        this.news = data;
    }

    @OnClick(R.id.btn_item_article_test_news_start)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_item_article_test_news_start:
                // With no listener set, the click is ignored.
                if (onArticleTestStartListener != null) {
                    onArticleTestStartListener.onArticleTestStart(news);
                }
        }
    }

    OnArticleTestStartListener onArticleTestStartListener;

    public void setOnArticleTestStartListener(OnArticleTestStartListener onArticleTestStartListener) {
        this.onArticleTestStartListener = onArticleTestStartListener;
    }

    public interface OnArticleTestStartListener {
        void onArticleTestStart(News news);
    }
}
