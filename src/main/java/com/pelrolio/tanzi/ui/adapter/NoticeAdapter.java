/*
 * Holds the notice rows for a RecyclerView built on UltimateViewAdapter, inflating
 * item_notice_list for each row under a single view type. addNotices appends each batch as given,
 * with no filtering or duplicate check, clearing first on refresh. The OpenNoticeDetailCallBack,
 * which receives a message content string, is handed to each holder when it is bound.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.Notice;
import com.pelrolio.tanzi.ui.adapter.holder.NoticeViewHolder;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息Adapter
 */
public class NoticeAdapter extends UltimateViewAdapter<NoticeViewHolder> {

    public interface OpenNoticeDetailCallBack {
        public void openDetail(String msgContent);
    }

    private List<Notice> mNoticeList;
    private LayoutInflater mInflater;

    /**
     * Read at bind time, so setting it after rows are bound only reaches rows bound afterwards.
     */
    private OpenNoticeDetailCallBack mCallBack;

    public NoticeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mNoticeList = new ArrayList<>();
    }

    public void addNotices(List<Notice> noticeList, boolean isRefresh) {
        if (isRefresh) {
            mNoticeList.clear();
        }
        mNoticeList.addAll(noticeList);
        notifyDataSetChanged();
    }

    @Override
    public NoticeViewHolder getViewHolder(View view) {
        return new NoticeViewHolder(view);
    }

    @Override
    public NoticeViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_notice_list, parent, false);
        return new NoticeViewHolder(view);
    }

    @Override
    public int getAdapterItemCount() {
        return mNoticeList.size();
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        // Adapter positions map straight to list indices; no header offset is applied here.
        if (position < getItemCount() && (position < mNoticeList.size())) {
            holder.bindDataWithView(mNoticeList.get(position));
            holder.setCallBack(mCallBack);
        }
    }

    public void setCallBack(OpenNoticeDetailCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public int getContentViewTypes(int position) {
        // Every row has view type 0.
        return 0;
    }
}
