/*
 * Base holder for news list rows. The constructor finds the title and image views by id, allowing
 * layouts that lack them, and sets up right-edge swiping when the inherited swipe layout is
 * present; bindDataWithVeiw then fills those views from a News item, and subclasses extend it.
 * isHideReadCount only records a flag that subclasses read during binding.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateRecyclerviewViewHolder;
import com.pelrolio.tanzi.ultimaterecyclerview.swipe.SwipeLayout;
import com.pelrolio.tanzi.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class NewsViewHolder extends UltimateRecyclerviewViewHolder {
    TextView mTvTitle;
    ImageView mIvImg;
    boolean isHideReadCount;
    Activity mActivity;
    View removeView;

    public NewsViewHolder(Activity activity, View itemView) {
        super(itemView);
        // findViewById gives null when the layout has no such id, which the null checks in
        // bindDataWithVeiw allow for.
        mTvTitle = itemView.findViewById(R.id.tv_item_news_title);
        mIvImg = itemView.findViewById(R.id.iv_item_news_img);
        if (swipeLayout != null) {
            swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.setSaveEnabled(true);
            // removeView stays null for rows without a swipe layout.
            removeView = itemView.findViewById(R.id.lay_remove);
        }
        mActivity = activity;
    }

    public void bindDataWithVeiw(News news) {
        if (mTvTitle != null)
            mTvTitle.setText(news.getNewsTitle());
        if (mIvImg != null && news.getImageUrl() != null) {
            try {
                // The stored URL is percent-decoded first; for example a%2Fb.gif becomes a/b.gif
                // and so goes to the GIF loader.
                String url = URLDecoder.decode(news.getImageUrl(), "UTF-8");
                if (url.endsWith(".gif"))
                    ImageLoader.loadGif(mActivity, url, mIvImg, R.drawable.bg_image_foreground);
                else ImageLoader.load(mActivity, url, mIvImg, R.drawable.bg_image_foreground);
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("文章ImageUrl解析错误", e);
                e.printStackTrace();
            }
        } else if (mIvImg != null) {
            // No image: the picture of the item bound before goes, with its pending load.
            Glide.clear(mIvImg);
        }
    }

    public void isHideReadCount(boolean isHideReadCount) {
        this.isHideReadCount = isHideReadCount;
    }
}
