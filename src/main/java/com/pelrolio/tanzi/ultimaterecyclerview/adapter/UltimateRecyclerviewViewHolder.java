package com.pelrolio.tanzi.ultimaterecyclerview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.tanzi.ultimaterecyclerview.swipe.SwipeLayout;

/**
 * Base holder of the list. A row whose root view is a SwipeLayout exposes it as swipeLayout;
 * for any other row swipeLayout is null.
 */
public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public SwipeLayout swipeLayout;

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof SwipeLayout) {
            swipeLayout = (SwipeLayout) itemView;
        }
    }
}
