/*
 * Holds the praise rows for a RecyclerView built on UltimateViewAdapter, inflating
 * item_praise_list for every row under one view type. addPraise appends each batch unchanged,
 * clearing first on refresh, and notifies once; onBindViewHolder binds a row only when the
 * position lies inside the list, using positions directly as indices.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.Praise;
import com.pelrolio.tanzi.ui.adapter.holder.PraiseViewHolder;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的赞Adapter
 */
public class PraiseAdapter extends UltimateViewAdapter<PraiseViewHolder> {
    private List<Praise> mPraiseList;
    private LayoutInflater mInflater;

    public PraiseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mPraiseList = new ArrayList<>();
    }

    /**
     * No filtering or duplicate check, so a batch added twice without refresh appears twice.
     */
    public void addPraise(List<Praise> praiseList, boolean isRefresh) {
        if (isRefresh) {
            mPraiseList.clear();
        }
        mPraiseList.addAll(praiseList);
        notifyDataSetChanged();
    }

    @Override
    public PraiseViewHolder getViewHolder(View view) {
        return new PraiseViewHolder(view);
    }

    @Override
    public PraiseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_praise_list, parent, false);
        return new PraiseViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return mPraiseList.size();
    }

    @Override
    public void onBindViewHolder(PraiseViewHolder holder, int position) {
        if (position < getItemCount() && (position < mPraiseList.size())) {
            holder.bindDataWithView(mPraiseList.get(position));
        }
    }

    @Override
    public int getContentViewTypes(int position) {
        // A constant 0 gives all rows the same view type.
        return 0;
    }
}
