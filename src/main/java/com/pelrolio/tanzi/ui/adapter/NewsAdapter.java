/*
 * Backs a news RecyclerView built on UltimateViewAdapter, with an optional custom header at
 * adapter position 0. addNewsList keeps only supported article types and skips items whose news id
 * is already present. Each item's article type is its view type, so NewsVeiwHolderFactory builds a
 * holder per type and onBindViewHolder hands the matching listener to the video, quiz,
 * article-test and Plista video holders. Listeners are read at bind time, so rows bound before a
 * setter is called keep the earlier value.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.ui.adapter.holder.ArticleTestNewsViewHolder;
import com.pelrolio.tanzi.ui.adapter.holder.NewsVeiwHolderFactory;
import com.pelrolio.tanzi.ui.adapter.holder.NewsViewHolder;
import com.pelrolio.tanzi.ui.adapter.holder.PlistaVideoViewHolder;
import com.pelrolio.tanzi.ui.adapter.holder.QuizNewsViewHolder;
import com.pelrolio.tanzi.ui.adapter.holder.VideoNewsViewHolder;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateViewAdapter;
import com.pelrolio.tanzi.widget.video.PlistaVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends UltimateViewAdapter<NewsViewHolder> {
    /**
     * Data rows only; adapter positions are one higher than list indices when a custom header
     * exists.
     */
    private List<News> mNewsList;
    private VideoNewsViewHolder.OnVideoHandleListener mOnVideoHandleListener;
    private QuizNewsViewHolder.OnQuizClickListener mOnQuizClickListener;
    private ArticleTestNewsViewHolder.OnArticleTestStartListener mOnArticleTestStartListener;
    private PlistaVideoPlayer.OnDetailClickListener mOnPlistaVideoDetailClickListener;
    private Activity mActivity;

    public void setOnVideoHandleListener(VideoNewsViewHolder.OnVideoHandleListener listener) {
        mOnVideoHandleListener = listener;
    }

    public void setOnQuizClickListener(QuizNewsViewHolder.OnQuizClickListener onQuizClickListener) {
        mOnQuizClickListener = onQuizClickListener;
    }

    public void setOnArticleTestStartListener(ArticleTestNewsViewHolder.OnArticleTestStartListener onArticleTestStartListener) {
        mOnArticleTestStartListener = onArticleTestStartListener;
    }

    public void setOnPlistaVideoDetailClickListener(PlistaVideoPlayer.OnDetailClickListener listener) {
        mOnPlistaVideoDetailClickListener = listener;
    }

    public NewsAdapter(Activity activity) {
        mActivity = activity;
        mNewsList = new ArrayList<>();
    }

    public void addNewsList(List<News> newsList, boolean isRefresh) {
        // On refresh the old rows are dropped and observers notified before the new batch is
        // filtered and appended.
        if (isRefresh) {
            mNewsList.clear();
            notifyDataSetChanged();
        }
        // Types other than the nine listed are dropped; e.g. of a batch of ten with two unknown
        // types, at most eight are added.
        for (News news : newsList) {
            // 只保留支持的文章类型
            if (news.getArticleType() != C.NewsType.NORMAL &&
                    news.getArticleType() != C.NewsType.VIDEO &&
                    news.getArticleType() != C.NewsType.AD &&
                    news.getArticleType() != C.NewsType.QUIZ_TEST &&
                    news.getArticleType() != C.NewsType.ACTIVITY &&
                    news.getArticleType() != C.NewsType.ARTICLE_TEST &&
                    news.getArticleType() != C.NewsType.PLISTA_GRAPHIC_AD &&
                    news.getArticleType() != C.NewsType.PLISTA_VIDEO_AD &&
                    news.getArticleType() != C.NewsType.SPECIAL_TOPIC) {
                continue;
            }

            // Duplicates by news id are skipped both against rows already held and within the same
            // batch, since each accepted item is added before the next is checked; each check is a
            // linear scan.
            if (!exist(mNewsList, news)) {
                mNewsList.add(news);
            }
        }
        notifyDataSetChanged();
    }

    private boolean exist(List<News> list, News news) {
        for (News item : list) {
            // equals is called on the stored item's id, so each stored item needs a non-null id.
            if (item.getNewsId().equals(news.getNewsId())) {
                return true;
            }
        }
        return false;
    }

    public List<News> getNewsList() {
        return mNewsList;
    }

    @Override
    public NewsViewHolder getViewHolder(View view) {
        // Unlike onCreateContentViewHolder, passes an existing view with no parent and view type
        // -1 to the factory.
        return NewsVeiwHolderFactory.create(mActivity, view, null, false, -1, false);
    }

    @Override
    public NewsViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return NewsVeiwHolderFactory.create(mActivity, null, parent, true, viewType, false);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        // With a header, data positions are 1 to size; without, 0 to size-1. E.g. three news and a
        // header: positions 1 to 3 bind, position 0 is the header and is left alone.
        if (position < getItemCount() && (customHeaderView != null ? position <= mNewsList.size() : position < mNewsList.size())) {
            // 跳过header
            if (customHeaderView == null || position > 0) {
                holder.bindDataWithVeiw(getItem(position));

                // Each cast assumes the holder made for that view type is of the named class;
                // other types get no listener.
                switch (holder.getItemViewType()) {
                    case C.NewsType.VIDEO:
                        ((VideoNewsViewHolder) holder).setOnVideoHandleListener(mOnVideoHandleListener);
                        break;
                    case C.NewsType.QUIZ_TEST:
                        ((QuizNewsViewHolder) holder).setOnQuizClickListener(mOnQuizClickListener);
                        break;
                    case C.NewsType.ARTICLE_TEST:
                        ((ArticleTestNewsViewHolder) holder).setOnArticleTestStartListener(mOnArticleTestStartListener);
                        break;
                    case C.NewsType.PLISTA_VIDEO_AD:
                        ((PlistaVideoViewHolder) holder).setOnDetailClickListener(mOnPlistaVideoDetailClickListener);
                        break;
                }
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mNewsList.size();
    }

    @Override
    public int getContentViewTypes(int position) {
        // The article type doubles as the view type; getItem applies the header offset to the
        // position.
        return getItem(position).getArticleType();
    }


    @Override
    public void onItemDismiss(int position) {
        // The backing list is changed before delegating to the base class.
        remove(mNewsList, position);
        super.onItemDismiss(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swaps in the backing list first, then lets the base class handle the move.
        swapPositions(mNewsList, fromPosition, toPosition);
        super.onItemMove(fromPosition, toPosition);
    }

    public News getItem(int position) {
        // Converts an adapter position to a list index by subtracting the header slot; e.g.
        // position 2 with a header reads index 1. Returns null for an index at or past the end.
        if (customHeaderView != null) {
            position--;
        }
        if (position < mNewsList.size()) {
            return mNewsList.get(position);
        }
        return null;
    }
}
