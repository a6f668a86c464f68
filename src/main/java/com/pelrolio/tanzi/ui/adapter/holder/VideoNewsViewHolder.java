/*
 * Shows a video news item with an inline player. The constructor sizes the player from the screen
 * width and registers the holder for its prepared event. bindDataWithVeiw fills the category, read
 * count, title and thumbnail, then sets up the player with the decoded video URL. Taps on the
 * title row, taps on the share icon, and the player becoming prepared are each forwarded to the
 * OnVideoHandleListener with the currently bound News.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.ScreenUtil;
import com.pelrolio.tanzi.widget.video.OnVideoPreparedListener;
import com.pelrolio.tanzi.widget.video.TanziVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class VideoNewsViewHolder extends NewsViewHolder implements OnVideoPreparedListener {

    @BindView(R.id.tvp_item_video_news)
    TanziVideoPlayer mVideoPlayer;

    @BindView(R.id.tv_item_video_news_category)
    TextView mTvCategory;

    @BindView(R.id.iv_item_video_news_read_count)
    ImageView mIvReadCount;

    @BindView(R.id.tv_item_video_news_read_count)
    TextView mTvReadCount;

    @BindView(R.id.iv_item_video_news_share)
    ImageView mIvShare;

    /**
     * The item last bound, passed to every listener callback, so the callbacks always refer to
     * this row's current data.
     */
    News news;

    OnVideoHandleListener onVideoHandleListener;

    public VideoNewsViewHolder(Activity activity, View view) {
        super(activity, view);
        ButterKnife.bind(this, view);
        // Height = width / 1.785; for example, a width of 1080 gives 605.04, which becomes 605.
        ViewGroup.LayoutParams params =  mVideoPlayer.getLayoutParams();
        int width = ScreenUtil.getScreenWidth(activity);
        params.height =  (int) (width / 1.785f);
        mVideoPlayer.setLayoutParams(params);
        // Makes the player call onVideoPrepared below, which reports the start to the listener.
        mVideoPlayer.setOnVideoPreparedListener(this);
    }

    @Override
    public void bindDataWithVeiw(News news) {
        this.news = news;
        if (!TextUtils.isEmpty(news.getNewsCategory())) {
            mTvCategory.setText(news.getNewsCategory());
            mTvCategory.setVisibility(View.VISIBLE);
        } else {
            mTvCategory.setVisibility(View.GONE);
        }
        // When read counts are hidden, the share icon is hidden along with them.
        if (isHideReadCount){
            mIvShare.setVisibility(View.GONE);
            mIvReadCount.setVisibility(View.GONE);
            mTvReadCount.setVisibility(View.GONE);
        }else {
            mTvReadCount.setText(news.getReadCount());
        }
        if (mTvTitle != null && news.getNewsTitle() != null) {
            mTvTitle.setText(news.getNewsTitle());
        }
        if (news.getImageUrl() != null) {
            try {
                // The thumbnail goes into the player's own thumbnail view rather than a separate
                // image view. A decoded URL ending in ".gif" is loaded as an animated GIF.
                String digestUrl = URLDecoder.decode(news.getImageUrl(),"UTF-8");
                if (digestUrl.endsWith(".gif")) {
                    ImageLoader.loadGif(mActivity, digestUrl,
                            mVideoPlayer.thumbImageView, R.drawable.bg_image_foreground);
                }else {
                    ImageLoader.load(mActivity, digestUrl,
                            mVideoPlayer.thumbImageView, R.drawable.bg_image_foreground);
                }
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("文章ImageUrl解析错误", e);
                e.printStackTrace();
            }
        }
        if (news.getVideoUrl() != null){
            // Decodes the stored URL, then re-encodes only the spaces. For example, "a%20b c"
            // becomes "a b c" and then "a%20b%20c".
            String videoUrl = Uri.decode(news.getVideoUrl()).replaceAll(" ", "%20");
            // The list screen layout is used, with the news title passed in as the player's title.
            mVideoPlayer.setUp(videoUrl,
                    JCVideoPlayer.SCREEN_LAYOUT_LIST, news.getNewsTitle());
        }
    }

    @OnClick({R.id.rl_item_video_news_title, R.id.iv_item_video_news_share})
    public void onClick(View view) {
        // Both cases do nothing when no listener is set.
        switch (view.getId()) {
            case R.id.rl_item_video_news_title:
                if (onVideoHandleListener != null) {
                    onVideoHandleListener.onVideoOpenDetail(news);
                }
                break;
            case R.id.iv_item_video_news_share:
            if (onVideoHandleListener != null) {
                    onVideoHandleListener.onVideoShare(news);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoPrepared() {
        if (onVideoHandleListener != null) {
            onVideoHandleListener.onVideoStart(news);
        }
    }

    public void setOnVideoHandleListener(OnVideoHandleListener listener) {
        this.onVideoHandleListener = listener;
    }

    public interface OnVideoHandleListener {
        void onVideoStart(News news);
        void onVideoOpenDetail(News news);
        void onVideoShare(News news);
    }
}
