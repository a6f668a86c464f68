package com.pelrolio.tanzi.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.tanzi.ui.adapter.holder.NewsViewHolder;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateViewAdapter;
import com.pelrolio.tanzi.ultimaterecyclerview.swipe.SwipeLayout;

import java.util.List;

/**
 * News adapter whose rows may be swipe layouts. At most one row is open: opening a row closes the
 * one open before, and a recycled row shows the open state of the position it is bound to.
 */
public abstract class SwipeableUltimateViewAdapter extends UltimateViewAdapter<NewsViewHolder> {

    private int mOpenPosition = RecyclerView.NO_POSITION;
    private SwipeLayout mOpenLayout;

    @Override
    public void onBindViewHolder(final NewsViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        SwipeLayout swipeLayout = holder.swipeLayout;
        if (swipeLayout == null) {
            return;
        }
        swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                if (mOpenLayout != null && mOpenLayout != layout) {
                    mOpenLayout.close(true);
                }
                mOpenLayout = layout;
                mOpenPosition = holder.getAdapterPosition();
            }

            @Override
            public void onClose(SwipeLayout layout) {
                if (mOpenLayout == layout) {
                    mOpenLayout = null;
                    mOpenPosition = RecyclerView.NO_POSITION;
                }
            }
        });
        if (position == mOpenPosition) {
            swipeLayout.open(false);
            mOpenLayout = swipeLayout;
        } else {
            swipeLayout.close(false);
            if (mOpenLayout == swipeLayout) {
                // The open row's layout now shows another position.
                mOpenLayout = null;
            }
        }
    }

    /**
     * Closes the row at an adapter position if it is the open one.
     */
    public void closeItem(int position) {
        if (position == mOpenPosition) {
            mOpenPosition = RecyclerView.NO_POSITION;
            if (mOpenLayout != null) {
                mOpenLayout.close(false);
                mOpenLayout = null;
            }
        }
    }
}
