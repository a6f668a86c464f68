package com.pelrolio.tanzi.ultimaterecyclerview.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Interface for a RecyclerView.Adapter that supplies sticky headers.
 * <p/>
 * The methods getHeaderId and {@link #onBindHeaderViewHolder(RecyclerView.ViewHolder, int)}
 * are used to get and display the headers.
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /**
     * Returns the header id for the item at the given position.
     *
     * @param position the item position
     * @return the header id
     */
    long getHeaderId(int position);

    /**
     * Same signature as RecyclerView.Adapter.getItemCount, so an adapter subclass that implements
     * this interface already satisfies it with its own item count and needs no extra method.
     */
    int getItemCount();

    /**
     * Creates a new header ViewHolder.
     *
     * @param parent the header's view parent
     * @return a view holder for the created view
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    /**
     * Updates the header view to reflect the header data for the given position
     *
     * @param viewholder the header view holder
     * @param position   the header's item position
     */
    void onBindHeaderViewHolder(VH viewholder, int position);

}
