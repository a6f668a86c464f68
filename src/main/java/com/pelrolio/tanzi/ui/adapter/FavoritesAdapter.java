package com.pelrolio.tanzi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.ui.adapter.holder.NewsViewHolder;
import com.pelrolio.tanzi.widget.swipe.SwipeMode;

import java.util.List;

/**
 * The favourites: one swipeable HomePageContentViewHolder row per item of the caller's list (which
 * the caller fills and notifies), the load-more view last. At most one row stands open
 * (SwipeMode.Single, as the base keeps it).
 */
public class FavoritesAdapter extends SwipeableUltimateViewAdapter {

    private final Activity mActivity;
    private final List<NewsItem> mItems;
    private HomePageContentViewHolder.ItemActionListener mItemListener;

    public FavoritesAdapter(Context context, List<NewsItem> items) {
        mActivity = (Activity) context;
        mItems = items;
    }

    /** Single is the only mode, and the base keeps it. */
    public void setSwipeMode(SwipeMode swipeMode) {
    }

    public void setItemListener(HomePageContentViewHolder.ItemActionListener listener) {
        mItemListener = listener;
    }

    /** The rows have no "more" control, so the listener is never told. */
    public void setMoreListener(HomePageContentViewHolder.MoreListener listener) {
    }

    /**
     * Takes the row away (closed first, if it stood open).
     */
    public void removeItem(int position) {
        mItems.remove(position);
        closeItem(position);
        notifyItemRemoved(position);
    }

    @Override
    public NewsViewHolder getViewHolder(View view) {
        return new NewsViewHolder(mActivity, view);
    }

    @Override
    public NewsViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        return new HomePageContentViewHolder(mActivity, LayoutInflater.from(mActivity).inflate(R.layout.lay_favorites_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        ((HomePageContentViewHolder) holder).bind(mItems.get(position), mItemListener);
    }

    @Override
    public int getAdapterItemCount() {
        return mItems.size();
    }

    @Override
    public int getContentViewTypes(int position) {
        return mItems.get(position).getType();
    }
}
