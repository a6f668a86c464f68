/*
 * The maker's library (com.pelrolio.library, never published), written from its callers: shows a
 * ListAdapter's items in a ListView as a grid, one row of `columns` cells per list item.
 */
package com.pelrolio.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class GridListAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(Object item, int position, View view);
    }

    private final Context context;
    private final ListAdapter adapter;
    private final int columns;
    private final int hSpacing;
    private final int vSpacing;
    private OnItemClickListener listener;

    public GridListAdapter(Context context, ListAdapter adapter, int columns, int hSpacingPx, int vSpacingPx) {
        this.context = context;
        this.adapter = adapter;
        this.columns = columns;
        this.hSpacing = hSpacingPx;
        this.vSpacing = vSpacingPx;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return (adapter.getCount() + columns - 1) / columns;
    }

    @Override
    public Object getItem(int row) {
        return row;
    }

    @Override
    public long getItemId(int row) {
        return row;
    }

    @Override
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setPadding(0, vSpacing, 0, 0);
        for (int i = 0; i < columns; i++) {
            final int position = row * columns + i;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.leftMargin = i == 0 ? 0 : hSpacing;
            if (position >= adapter.getCount()) {
                line.addView(new View(context), lp);
                continue;
            }
            final View cell = adapter.getView(position, null, line);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(adapter.getItem(position), position, cell);
                    }
                }
            });
            line.addView(cell, lp);
        }
        return line;
    }
}
