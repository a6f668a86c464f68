/*
 * Base holder for comment list rows: it keeps the row's root view and its context for subclasses,
 * and offers a binding method that does nothing until a subclass overrides it.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.pelrolio.tanzi.bean.Comment;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateRecyclerviewViewHolder;

import java.util.List;

public class CommentViewHolder extends UltimateRecyclerviewViewHolder {
    protected View mRootView;
    protected Context mContext;

    public CommentViewHolder(View itemView) {
        super(itemView);
        mRootView = itemView;
        mContext = itemView.getContext();
    }

    public void bindDataWithView(Comment comment, List<Comment> comments) {
    }

}
