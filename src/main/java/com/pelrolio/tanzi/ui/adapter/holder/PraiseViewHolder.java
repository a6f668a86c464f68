/*
 * Shows one praise entry in a recycler row. The constructor looks up the avatar, nickname, content
 * and date views once, and bindDataWithView fills them from a Praise, formatting the praise time
 * and loading the avatar as a circle image.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.Praise;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateRecyclerviewViewHolder;
import com.pelrolio.tanzi.util.DateFormat;

public class PraiseViewHolder extends UltimateRecyclerviewViewHolder {

    private TextView mTvNickname;
    private ImageView mIvFace;
    private TextView mTvContent;
    private TextView mTvDate;

    public PraiseViewHolder(View itemView) {
        super(itemView);
        mIvFace = itemView.findViewById(R.id.iv_item_praise_face);
        mTvNickname = itemView.findViewById(R.id.tv_item_praise_nickname);
        mTvContent = itemView.findViewById(R.id.tv_item_praise_content);
        mTvDate = itemView.findViewById(R.id.tv_item_praise_date);
    }

    public void bindDataWithView(Praise praise) {
        mTvNickname.setText(praise.getNickname());
        mTvContent.setText(praise.getCommentCcontent());
        mTvDate.setText(DateFormat.format(praise.getPraiseTime()));
        // A null or empty avatar gets the default drawable directly instead of a remote load.
        // Either branch sets an image, so a recycled row never keeps the previous entry's face.
        if (TextUtils.isEmpty(praise.getAvatar())) {
            mIvFace.setImageResource(R.drawable.ic_login_default);
        } else {
            ImageLoader.loadCircleImage(mIvFace.getContext(),
                    praise.getAvatar(), mIvFace, R.drawable.ic_login_default);
        }
    }
}
