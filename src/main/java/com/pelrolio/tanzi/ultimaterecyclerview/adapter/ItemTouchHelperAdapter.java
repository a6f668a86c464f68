/*
 * Callbacks an adapter implements to remove an item or move it between positions.
 */
package com.pelrolio.tanzi.ultimaterecyclerview.adapter;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    void onItemMove(int fromPosition, int toPosition);

}
