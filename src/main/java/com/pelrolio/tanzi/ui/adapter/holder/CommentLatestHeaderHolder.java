/*
 * Header row holder for the latest-comments section: it binds the label image view and, whatever
 * comment data it receives, shows the latest-comments label drawable.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.Comment;

import java.util.List;

public class CommentLatestHeaderHolder extends CommentViewHolder {
    @BindView(R.id.img_comment_label)
    ImageView imgLabel;

    public CommentLatestHeaderHolder(View itemView) {
        super(itemView);
        // Runs after super, filling imgLabel from the item view before any bind call uses it.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindDataWithView(Comment header, List<Comment> comments) {
        imgLabel.setImageResource(R.drawable.ic_comment_latest);
    }
}
