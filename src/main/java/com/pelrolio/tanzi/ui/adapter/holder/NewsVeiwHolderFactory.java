/*
 * Builds the news list holders. create either wraps an existing root in a plain NewsViewHolder, or
 * picks a layout and holder class from the item view type and inflates the row through
 * createViewRoot, which can nest the row inside a swipeable container with a remove panel. Types
 * not listed in the switch yield null.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.constant.C;

public class NewsVeiwHolderFactory {

    public static NewsViewHolder create(Activity activity, View viewRoot, ViewGroup parent, boolean isItemView, int itemViewType, boolean swipeable) {
        LayoutInflater inflater;
        View view;
        // When isItemView is false, viewRoot is used as given and parent, itemViewType and
        // swipeable are ignored.
        if (!isItemView)
            return new NewsViewHolder(activity, viewRoot);

        inflater = LayoutInflater.from(activity);
        switch (itemViewType) {
            case C.NewsType.NORMAL:
                view = createViewRoot(swipeable, inflater, parent, R.layout.item_normal_news);
                return new NormalNewsViewHolder(activity, view);
            case C.NewsType.SPECIAL_TOPIC:
                view = createViewRoot(swipeable, inflater, parent, R.layout.item_special_topic_news);
                return new SpecialTopicNewsViewHolder(activity, view);
            case C.NewsType.VIDEO:
                view = createViewRoot(swipeable, inflater, parent, R.layout.item_video_news);
                return new VideoNewsViewHolder(activity, view);
            case C.NewsType.AD:
            // Ads and activities share one layout and one holder class.
            case C.NewsType.ACTIVITY:
                view = createViewRoot(swipeable, inflater, parent, R.layout.item_ad_news);
                return new AdNewsViewHolder(activity, view);
            case C.NewsType.QUIZ_TEST:
                view = createViewRoot(swipeable, inflater, parent, R.layout.item_quiz_news);
                return new QuizNewsViewHolder(activity, view);
            case C.NewsType.PLISTA_VIDEO_AD:
                view = createViewRoot(swipeable, inflater, parent, R.layout.item_plista_video_news);
                return new PlistaVideoViewHolder(activity, view);
            case C.NewsType.PLISTA_GRAPHIC_AD:
                view = createViewRoot(swipeable, inflater, parent, R.layout.item_plista_graphic_news);
                return new PlistaGraphicViewHolder(activity, view);
            case C.NewsType.ARTICLE_TEST:
                view = createViewRoot(swipeable, inflater, parent, R.layout.item_article_test_news);
                return new ArticleTestNewsViewHolder(activity, view);
        }
        return null;
    }

    private static View createViewRoot(boolean swipeable, LayoutInflater inflater, ViewGroup parent, int itemResId) {
        ViewGroup viewRoot;
        // Swipeable rows: the container is inflated first, then the row, whose inflation against
        // the container gives it layout params from its own XML sizes without attaching it.
        if (swipeable) {
            viewRoot = (ViewGroup) inflater.inflate(R.layout.lay_item_swipeable, parent, false);
            View view = inflater.inflate(itemResId, viewRoot, false);
            // The remove panel is added before the row, so it sits first among the container's
            // children.
            viewRoot.addView(inflater.inflate(R.layout.lay_swipe_remove, viewRoot, false));
            // The container takes over the row's size from its XML, and the row itself then fills
            // the container's width at its natural height.
            viewRoot.setLayoutParams(view.getLayoutParams());
            viewRoot.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            viewRoot = (ViewGroup) inflater.inflate(itemResId, parent, false);
        }
        return viewRoot;
    }

}
