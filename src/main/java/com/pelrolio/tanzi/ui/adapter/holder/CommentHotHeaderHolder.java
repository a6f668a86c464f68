/*
 * Header row that shows the ic_comment_hot label image and ignores the comment data passed to it.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.Comment;

import java.util.List;

public class CommentHotHeaderHolder extends CommentViewHolder {
    @BindView(R.id.img_comment_label)
    ImageView imgLabel;

    public CommentHotHeaderHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    @Override
    public void bindDataWithView(Comment headerData, List<Comment> commentList) {
        imgLabel.setImageResource(R.drawable.ic_comment_hot);
    }
}
