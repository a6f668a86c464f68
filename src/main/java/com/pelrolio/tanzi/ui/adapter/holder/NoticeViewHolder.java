/*
 * Binds a notification row: its title, an optional linked-news block with title and image, and a
 * tap on that block that hands the news URL to a callback. Binding a notice also advances the
 * config's read marker and announces it on the event bus. setCallBack may come before or after
 * binding, because the click handler reads the callback only when tapped.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.Notice;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.eventbus.Event;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.ui.adapter.NoticeAdapter;
import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateRecyclerviewViewHolder;
import com.pelrolio.tanzi.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class NoticeViewHolder extends UltimateRecyclerviewViewHolder {

    private TextView mTvTitle;
    private TextView mTvNewsTitle;
    private ImageView mIvNewsImg;
    private FrameLayout mFlNews;
    private NoticeAdapter.OpenNoticeDetailCallBack mCallBack;
    private TanziConfig mConfig;

    public void setCallBack(NoticeAdapter.OpenNoticeDetailCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public NoticeViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_item_notice_title);
        mTvNewsTitle = itemView.findViewById(R.id.tv_item_notice_news_title);
        mIvNewsImg = itemView.findViewById(R.id.iv_item_notice_news_img);
        mFlNews = itemView.findViewById(R.id.fl_item_notice_news);
        mConfig = TanziConfig.getInstance();
    }

    public void bindDataWithView(final Notice notice) {
        mTvTitle.setText(notice.getNoticeTitle());
        // 更新消息点
        if (mConfig.messageId < notice.getNoticeId()) {
            mConfig.messageId = notice.getNoticeId();
            mConfig.hasMessage = false;
            mConfig.save();
            EventBus.getDefault().post(new Event<>(C.EventCode.NOTICE_MESSAGE_HAS_READ));
        }

        // The linked-news block is hidden when the notice has no news title; its image is loaded
        // only for a non-empty URL.
        if (TextUtils.isEmpty(notice.getNewsTitle())) {
            mFlNews.setVisibility(View.GONE);
        } else {
            mFlNews.setVisibility(View.VISIBLE);
            mTvNewsTitle.setText(notice.getNewsTitle());
            if (!TextUtils.isEmpty(notice.getImageUrl())) {
                try {
                    // As in news rows, the URL is percent-decoded and a .gif ending chooses the
                    // GIF loader.
                    String url = URLDecoder.decode(notice.getImageUrl(), "UTF-8");
                    if (url.endsWith(".gif"))
                        ImageLoader.loadGif(mIvNewsImg.getContext(), url, mIvNewsImg, R.drawable.bg_image_foreground);
                    else
                        ImageLoader.load(mIvNewsImg.getContext(), url, mIvNewsImg, R.drawable.bg_image_foreground);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    LogUtil.e("通知图片地址解析失败", e);
                }
            }
        }
        // A new listener replaces the old one on every bind, capturing this notice, so a recycled
        // row opens the URL of the notice it now shows.
        mFlNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null)
                    mCallBack.openDetail(notice.getNewsUrl());
            }
        });
    }

}
