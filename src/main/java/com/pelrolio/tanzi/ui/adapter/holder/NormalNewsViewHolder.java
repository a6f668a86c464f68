/*
 * News row with a category label and a read counter. The constructor scales the image height to
 * the screen width, and binding adds category and read-count display on top of the base title and
 * image.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.util.ScreenUtil;

public class NormalNewsViewHolder extends NewsViewHolder {
    @BindView(R.id.tv_item_normal_news_category)
    TextView mTvCategory;
    @BindView(R.id.iv_item_normal_news_read_count)
    ImageView mIvReadCount;
    @BindView(R.id.tv_item_normal_news_read_count)
    TextView mTvReadCount;

    public NormalNewsViewHolder(Activity activity, View view) {
        super(activity, view);
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams layoutParams = mIvImg.getLayoutParams();
        // Height keeps a 220:750 ratio to screen width; a 1080-pixel screen gives 220 * 1080 / 750
        // = 316.8, cast down to 316.
        layoutParams.height = (int) (220 * ScreenUtil.getScreenWidth(activity) / 750f);
        mIvImg.setLayoutParams(layoutParams);
    }

    /**
     * The hide flag must be set through isHideReadCount before this runs, since it is read only
     * here.
     */
    @Override
    public void bindDataWithVeiw(News news) {
        super.bindDataWithVeiw(news);
        // An empty or null category hides the label entirely so it takes no space.
        if (!TextUtils.isEmpty(news.getNewsCategory())) {
            mTvCategory.setText(news.getNewsCategory());
            mTvCategory.setVisibility(View.VISIBLE);
        } else mTvCategory.setVisibility(View.GONE);
        // When the flag is set, both the icon and the count are hidden; otherwise both show.
        if (isHideReadCount) {
            mIvReadCount.setVisibility(View.GONE);
            mTvReadCount.setVisibility(View.GONE);
        } else {
            mIvReadCount.setVisibility(View.VISIBLE);
            mTvReadCount.setVisibility(View.VISIBLE);
            mTvReadCount.setText(news.getReadCount());
        }
    }
}
