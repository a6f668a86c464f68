package com.pelrolio.tanzi.ultimaterecyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * Adapter of UltimateRecyclerView. Adapter positions are: an optional header at 0, then the
 * content items, then the load-more footer at the end while load-more is enabled and a custom
 * load-more view is set. Subclasses supply the content: its count, its view types and its holders.
 * Header and footer rows get holders from getViewHolder(View) and are not passed to
 * onBindViewHolder.
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements ItemTouchHelperAdapter {

    /**
     * View types of the header and footer rows. Negative, so they never equal a content view type
     * (the news adapters use article types such as 1, 2, 3, 20 or 1111).
     */
    protected static final int VIEW_TYPE_HEADER = -1001;
    protected static final int VIEW_TYPE_FOOTER = -1002;

    protected View customHeaderView = null;
    protected View customLoadMoreView = null;
    private boolean enableLoadMore = false;

    /**
     * Holder for the header or the load-more view.
     */
    public abstract VH getViewHolder(View view);

    /**
     * Holder for a content row of the given content view type.
     */
    public abstract VH onCreateContentViewHolder(ViewGroup parent, int viewType);

    /**
     * Number of content items, without header and footer.
     */
    public abstract int getAdapterItemCount();

    /**
     * View type of the content row at an adapter position (the header, if any, is at 0).
     */
    public abstract int getContentViewTypes(int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return getViewHolder(customHeaderView);
        }
        if (viewType == VIEW_TYPE_FOOTER) {
            return getViewHolder(customLoadMoreView);
        }
        return onCreateContentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_FOOTER) {
            // An empty list shows no load-more row.
            holder.itemView.setVisibility(getAdapterItemCount() > 0 ? View.VISIBLE : View.GONE);
        } else if (viewType != VIEW_TYPE_HEADER) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && customHeaderView != null) {
            return VIEW_TYPE_HEADER;
        }
        if (position == getItemCount() - 1 && hasFooter()) {
            return VIEW_TYPE_FOOTER;
        }
        return getContentViewTypes(position);
    }

    @Override
    public int getItemCount() {
        int count = getAdapterItemCount();
        if (customHeaderView != null) {
            count++;
        }
        if (hasFooter()) {
            count++;
        }
        return count;
    }

    private boolean hasFooter() {
        return customLoadMoreView != null && enableLoadMore;
    }

    public View getCustomHeaderView() {
        return customHeaderView;
    }

    /**
     * Sets the header row shown at position 0, or removes it with null.
     */
    public void setCustomHeaderView(View view) {
        customHeaderView = view;
        notifyDataSetChanged();
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    /**
     * Sets the view shown as the last row while load-more is enabled.
     */
    public void setCustomLoadMoreView(View view) {
        customLoadMoreView = view;
        notifyDataSetChanged();
    }

    /**
     * Adds or removes the load-more footer row.
     */
    public void setEnableLoadMore(boolean enable) {
        if (enableLoadMore == enable) {
            return;
        }
        enableLoadMore = enable;
        if (customLoadMoreView != null) {
            if (enable) {
                notifyItemInserted(getItemCount() - 1);
            } else {
                notifyItemRemoved(getItemCount());
            }
        }
    }

    /**
     * Removes the item at an adapter position from the list that backs the content rows.
     */
    public void remove(List<?> list, int position) {
        int index = customHeaderView != null ? position - 1 : position;
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            notifyItemRemoved(position);
        }
    }

    /**
     * Swaps two items, given by adapter position, in the list that backs the content rows.
     */
    public void swapPositions(List<?> list, int from, int to) {
        if (customHeaderView != null) {
            from--;
            to--;
        }
        if (from >= 0 && from < list.size() && to >= 0 && to < list.size()) {
            Collections.swap(list, from, to);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // Subclasses have removed the item already; the rows after it are rebound.
        notifyDataSetChanged();
    }
}
