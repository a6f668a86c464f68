/*
 * Supplies the banner pages: one view per news item, showing the title, an optional topic label
 * and an image. update reuses views by position, fills them, tags each with its News and trims any
 * extras. getCount, instantiateItem and getItemPosition all read the same mViews list, so the
 * pager drops pages that update removed.
 */
package com.pelrolio.tanzi.widget.newsheader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.util.LogUtil;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class NewsHeaderAdapter extends PagerAdapter {

    private Context mContext;
    private View.OnClickListener mOnHeaderPageClickListener;

    private List<View> mViews;

    public NewsHeaderAdapter(Context context) {
        mContext = context;
        mViews = new ArrayList<>();
    }

    public void setOnHeaderPageClickListener(View.OnClickListener onHeaderPageClickListener) {
        mOnHeaderPageClickListener = onHeaderPageClickListener;
    }

    private List<News> mNewsList;
    /**
     * Views are reused by position, and those past the end of the list are dropped, so getCount is
     * the size of the list passed last.
     */
    public void update(List<News> list) {
        for (int i = 0; i < list.size(); i++) {
            News news = list.get(i);
            View view;
            if (mViews.size() > i) {
                view = mViews.get(i);
            } else {
                // The view is inflated without a parent because instantiateItem adds it to the
                // pager's container later.
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_header_item, null);
            }
            TextView newsTitle = view.findViewById(R.id.tv_item_news_title);
            ImageView imageView = view.findViewById(R.id.iv_img_home_header);
            TextView specialTopic = view.findViewById(R.id.tv_item_news_header_special_topic);
            newsTitle.setText(news.getNewsTitle());
            if (news.getArticleType() == C.NewsType.SPECIAL_TOPIC) {
                // 专题
                specialTopic.setText(news.getNewsCategory());
                specialTopic.setVisibility(View.VISIBLE);
            } else {
                specialTopic.setVisibility(View.GONE);
            }

            try {
                // The image address is URL-decoded as UTF-8 before loading. If decoding throws,
                // the error is logged, no image load is started, and the rest of the page is still
                // set up.
                String url = URLDecoder.decode(news.getNewsAdvImage(), "UTF-8");
                ImageLoader.load(mContext,
                        url,
                        imageView, R.drawable.bg_image_foreground);
            } catch (Exception e) {
                LogUtil.e("头部轮播图url解析错误", e);
                e.printStackTrace();
            }

            // The tag is what NewsHeader.onClick reads to choose the screen it opens.
            view.setTag(news);
            // Only newly inflated views get the listener and join the list. Reused views keep the
            // listener they were given when first added.
            if (!mViews.contains(view)) {
                view.setOnClickListener(mOnHeaderPageClickListener);
                mViews.add(view);
            }
        }
        // If a list of 5 is followed by a list of 3, the views at positions 3 and 4 are removed
        // here.
        while (mViews.size() > list.size()) {
            mViews.remove(mViews.size() - 1);
        }
        // This makes the pager ask getItemPosition about each page it holds, so trimmed views are
        // taken away.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself serves as the page key, which isViewFromObject compares by identity.
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A dropped page is no longer in mViews, so the page's own view is removed.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // A dropped page has no position, so the pager takes it away.
        return mViews.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

}
