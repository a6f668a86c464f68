/*
 * Gives ItemTouchListenerAdapter two listeners: removal of a swiped-open row goes straight to
 * setOnItemRemoveListener, and clicks go to a private Clicks relay that the base gets at
 * construction. Clicks holds the real click listener in a field, so the screen can set or replace
 * it at any time after the helper is built.
 */
package com.pelrolio.tanzi.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.tanzi.ui.adapter.ItemTouchListenerAdapter;

/**
 * Taps, long presses and the remove button of a swiped-open row, as ItemTouchListenerAdapter
 * reports them; the click listener may be set after construction.
 */
public class RecyclerItemHelper extends ItemTouchListenerAdapter {

    private final Clicks clicks;

    public RecyclerItemHelper(RecyclerView recyclerView, OnItemSwipeListener swipeListener) {
        this(recyclerView, swipeListener, new Clicks());
    }

    /**
     * The relay is made before this constructor runs so that the same instance can be passed to
     * super and also kept in the final field, which cannot be assigned before super returns.
     */
    private RecyclerItemHelper(RecyclerView recyclerView, OnItemSwipeListener swipeListener, Clicks clicks) {
        super(recyclerView, clicks);
        this.clicks = clicks;
        setOnItemRemoveListener(swipeListener);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only the relay's target changes, and the base keeps the same relay; passing null stops
        // click forwarding.
        clicks.listener = listener;
    }

    public interface OnItemClickListener extends RecyclerViewOnItemClickListener {
    }

    public interface OnItemSwipeListener extends RecyclerViewOnItemRemoveListener {
    }

    private static class Clicks implements RecyclerViewOnItemClickListener {
        OnItemClickListener listener;

        @Override
        public void onItemClick(RecyclerView parent, View clickedView, int position) {
            // A tap or long press that comes before any listener is set is dropped.
            if (listener != null) {
                listener.onItemClick(parent, clickedView, position);
            }
        }

        @Override
        public void onItemLongClick(RecyclerView parent, View clickedView, int position) {
            if (listener != null) {
                listener.onItemLongClick(parent, clickedView, position);
            }
        }
    }
}
