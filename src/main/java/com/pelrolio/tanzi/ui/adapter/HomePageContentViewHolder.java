package com.pelrolio.tanzi.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.ui.adapter.holder.NewsViewHolder;
import com.pelrolio.tanzi.widget.video.TanziVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * A swipeable row of one NewsItem: title, and the picture of an article or the player
 * (R.id.videoView) of a video. A video row opens its article from its title and shares from its
 * share button, through the ItemActionListener.
 */
public class HomePageContentViewHolder extends NewsViewHolder {

    private final Activity activity;
    private final TextView title;
    private final ImageView image;
    private final TanziVideoPlayer video;
    private final View share;

    public HomePageContentViewHolder(Activity activity, View view) {
        super(activity, view);
        this.activity = activity;
        title = view.findViewById(R.id.tv_item_news_title);
        image = view.findViewById(R.id.iv_item_news_img);
        video = view.findViewById(R.id.videoView);
        share = view.findViewById(R.id.iv_item_news_share);
    }

    public void bind(final NewsItem item, final ItemActionListener listener) {
        boolean isVideo = item.getType() == C.NewsType.VIDEO;
        title.setText(item.title);
        image.setVisibility(isVideo ? View.GONE : View.VISIBLE);
        video.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        share.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        ImageLoader.load(activity, item.imageUrl, isVideo ? video.thumbImageView : image, R.drawable.bg_image_foreground);
        if (isVideo) {
            video.setUp(item.videoUrl, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.title);
        }
        // a tap on an article row opens it through the list's item helper; on a video row a tap is the player's
        title.setOnClickListener(isVideo ? v -> listener.onItemAction(item, true, false) : null);
        title.setClickable(isVideo);
        share.setOnClickListener(v -> listener.onItemAction(item, false, true));
    }

    public interface MoreListener {
        void onMoreClicked(long channelId);
    }

    /**
     * isDetail: open the item; isLongClick: the item's actions (share); neither: remove it.
     */
    public interface ItemActionListener {
        void onItemAction(NewsItem item, boolean isDetail, boolean isLongClick);
    }
}
