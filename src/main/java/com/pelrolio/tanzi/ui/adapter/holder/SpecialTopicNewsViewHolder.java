/*
 * Shows a special-topic news item with a wide banner image. The constructor sizes the image view
 * from the screen width. bindDataWithVeiw runs the base binding, then shows the category label
 * only when there is one, sets the title, and loads the banner image as a GIF or still image
 * depending on its decoded URL.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.ScreenUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class SpecialTopicNewsViewHolder extends NewsViewHolder {
    @BindView(R.id.tv_item_special_topic_news_category)
    TextView mTvCategory;

    public SpecialTopicNewsViewHolder(Activity activity, View view) {
        super(activity, view);
        ButterKnife.bind(this, view);
        // The height keeps a 710:280 aspect ratio against the full screen width. For example, a
        // width of 1080 gives 1080 * 280 / 710 = 425.9, which becomes 425.
        ViewGroup.LayoutParams params = mIvImg.getLayoutParams();
        int width = ScreenUtil.getScreenWidth(activity);
        params.height = (int) (width * 280f / 710);
        mIvImg.setLayoutParams(params);
    }

    @Override
    public void bindDataWithVeiw(News news) {
        super.bindDataWithVeiw(news);
        // An empty or null category hides the label entirely, so a recycled row shows no old
        // category.
        if (!TextUtils.isEmpty(news.getNewsCategory())) {
            mTvCategory.setText(news.getNewsCategory());
            mTvCategory.setVisibility(View.VISIBLE);
        } else {
            mTvCategory.setVisibility(View.GONE);
        }
        if (mTvTitle != null) {
            mTvTitle.setText(news.getNewsTitle());
        }
        if (mIvImg != null && news.getNewsAdvImage() != null) {
            try {
                // The stored URL is percent-decoded before the ".gif" check, so an encoded suffix
                // is still recognised. UTF-8 is a charset every Java platform must support, so the
                // catch should only log.
                String newsImageUrl = URLDecoder.decode(news.getNewsAdvImage(), "UTF-8");
                if (newsImageUrl.endsWith(".gif")) {
                    ImageLoader.loadGif(mActivity, newsImageUrl, mIvImg, R.drawable.bg_image_foreground);
                } else {
                    ImageLoader.load(mActivity, newsImageUrl, mIvImg, R.drawable.bg_image_foreground);
                }
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("文章ImageUrl解析错误", e);
                e.printStackTrace();
            }
        }
    }
}
