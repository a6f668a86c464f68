/*
 * Each instance is tied to one CommentItem; a click starts DetailActivity with that item's
 * getUrl(), using the context of the view that was tapped.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.view.View;

import com.pelrolio.tanzi.model.CommentItem;
import com.pelrolio.tanzi.ui.activity.DetailActivity;

/**
 * Opens the article a comment was written on.
 */
class ReplyClickListener implements View.OnClickListener {

    private final CommentItem item;

    ReplyClickListener(CommentItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DetailActivity.startedBy(v.getContext(), item.getUrl());
    }
}
