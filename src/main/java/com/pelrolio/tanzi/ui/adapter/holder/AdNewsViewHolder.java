/*
 * Extends the news row with a read count and a cover image sized to the screen width. The
 * constructor binds the two extra views and sets the image height once; each bind then delegates
 * to the base holder and shows or hides the count.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.util.ScreenUtil;

public class AdNewsViewHolder extends NewsViewHolder {

    @BindView(R.id.iv_item_ad_news_read_count)
    ImageView mIvReadCount;
    @BindView(R.id.tv_item_ad_news_read_count)
    TextView mTvReadCount;

    public AdNewsViewHolder(Activity activity, View itemView) {
        super(activity, itemView);
        ButterKnife.bind(this, itemView);
        // mIvImg comes from the base holder and must already be set by its constructor; a 1080 px
        // wide screen gives 1080 / 1.8 = 600 px.
        ViewGroup.LayoutParams params = mIvImg.getLayoutParams();
        params.height = (int) (ScreenUtil.getScreenWidth(activity) / 1.8f);
        mIvImg.setLayoutParams(params);
    }

    @Override
    public void bindDataWithVeiw(News data) {
        super.bindDataWithVeiw(data);
        if(isHideReadCount) {
            mIvReadCount.setVisibility(View.GONE);
            mTvReadCount.setVisibility(View.GONE);
        } else {
            mTvReadCount.setText(data.getReadCount());
        }
    }

}
