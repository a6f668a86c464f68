/*
 * Shows the collected News items in a swipeable list, where each row's view type is its article
 * type and holders come from NewsVeiwHolderFactory with the read count hidden. Video rows are
 * given the listener set through setOnVideoHandleListener when they are bound. Moving a row swaps
 * list entries and dismissing one removes it, in each case before the base class is told. A custom
 * header shifts adapter positions one ahead of list indexes.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.ui.adapter.holder.NewsVeiwHolderFactory;
import com.pelrolio.tanzi.ui.adapter.holder.NewsViewHolder;
import com.pelrolio.tanzi.ui.adapter.holder.VideoNewsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends SwipeableUltimateViewAdapter {

    private Activity mActivity;
    private List<News> mNewsList;
    private VideoNewsViewHolder.OnVideoHandleListener mOnVideoHandleListener;

    public void setOnVideoHandleListener(VideoNewsViewHolder.OnVideoHandleListener onVideoHandleListener) {
        mOnVideoHandleListener = onVideoHandleListener;
    }

    public CollectAdapter(Activity activity) {
        super();
        mActivity = activity;
        mNewsList = new ArrayList<>();
    }

    /**
     * A refresh clears the list before appending; otherwise new items go after the existing ones.
     */
    public void addNewsList(List<News> newsList, boolean isRefresh) {
        if (isRefresh) {
            mNewsList.clear();
            notifyDataSetChanged();
        }
        mNewsList.addAll(newsList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made by a caller skip the adapter's notifications.
     */
    public List<News> getNewsList() {
        return mNewsList;
    }

    @Override
    public NewsViewHolder getViewHolder(View view) {
        NewsViewHolder holder = NewsVeiwHolderFactory.create(mActivity, view, null, false, -1, true);
        // Both creation paths hide the read count, so rows look the same however they were built.
        holder.isHideReadCount(true);
        return holder;
    }

    @Override
    public NewsViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        NewsViewHolder holder = NewsVeiwHolderFactory.create(mActivity, null, parent, true, viewType, true);
        holder.isHideReadCount(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(NewsViewHolder viewHolder, int position) {
        // Binds only content positions: with a header, 1 to size; without one, 0 to size minus 1.
        if (position < getItemCount() && (customHeaderView != null ? position <= mNewsList.size() : position < mNewsList.size()) && (customHeaderView == null || position > 0)) {
            viewHolder.bindDataWithVeiw(getItem(position));
            // The cast relies on rows of type C.NewsType.VIDEO being VideoNewsViewHolder
            // instances.
            if (viewHolder.getItemViewType() == C.NewsType.VIDEO) {
                ((VideoNewsViewHolder) viewHolder).setOnVideoHandleListener(mOnVideoHandleListener);
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        return mNewsList.size();
    }

    @Override
    public int getContentViewTypes(int position) {
        // Shifts by the header through getItem; a position past the list gives null and this call
        // then throws.
        return getItem(position).getArticleType();
    }

    public News getItem(int position) {
        if (customHeaderView != null)
            position--;
        if (position < mNewsList.size())
            return mNewsList.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when it moves or when a row above it is
        // removed.
        return position;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // The list is swapped before the base call, so it already holds the new order when the
        // base class acts.
        swapPositions(mNewsList, fromPosition, toPosition);
        super.onItemMove(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // The data is removed before the base class is told about the dismissal.
        remove(position);
        super.onItemDismiss(position);
    }

    /**
     * Removes the data first, then closes the swipe state at that position, then notifies. The
     * position is an adapter position, so a header row is not counted in the list.
     */
    public void remove(int position) {
        // For example, with a header, adapter position 3 removes list index 2.
        mNewsList.remove(customHeaderView != null ? position - 1 : position);
        closeItem(position);
        notifyItemRemoved(position);
    }

}
