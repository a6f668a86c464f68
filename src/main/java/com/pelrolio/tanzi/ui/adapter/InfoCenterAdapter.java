package com.pelrolio.tanzi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.entity.MessageEntity;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateViewAdapter;

import java.util.List;

/**
 * Rows of the older message centre over the caller's own list (it changes the list in place and
 * notifies): a MessageEntity is a message row, anything else a like row. The footer is the
 * load-more view.
 */
public class InfoCenterAdapter extends UltimateViewAdapter<InfoCenterViewHolder> {

    private static final int TYPE_MESSAGE = 0;
    private static final int TYPE_LIKE = 1;

    private final Context context;
    private final List<?> items;
    /** The outer instance of the inner row holders, and the context they load images with. */
    private final InfoCenterViewHolder outer;
    private InfoCenterViewHolder.OnMessageClickListener messageListener;

    public InfoCenterAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
        this.outer = new InfoCenterViewHolder(context, new View(context));
    }

    public void addFooterView(View view) {
        setCustomLoadMoreView(view);
    }

    public void setOnMessageClickListener(InfoCenterViewHolder.OnMessageClickListener listener) {
        this.messageListener = listener;
    }

    @Override
    public InfoCenterViewHolder getViewHolder(View view) {
        return new InfoCenterViewHolder(context, view);
    }

    @Override
    public InfoCenterViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_MESSAGE) {
            return outer.new MessageViewHolder(context, inflater.inflate(R.layout.lay_info_message_item, parent, false));
        }
        return outer.new MyLikeViewHolder(context, inflater.inflate(R.layout.lay_info_like_item, parent, false));
    }

    @Override
    public int getAdapterItemCount() {
        return items.size();
    }

    @Override
    public int getContentViewTypes(int position) {
        return items.get(position) instanceof MessageEntity ? TYPE_MESSAGE : TYPE_LIKE;
    }

    @Override
    public void onBindViewHolder(InfoCenterViewHolder holder, int position) {
        holder.setMessageListener(messageListener);
        holder.bindData(items.get(position));
    }
}
