package com.pelrolio.tanzi.util;

import android.app.Activity;
import android.text.TextUtils;

import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享，通过友盟分享到微信、朋友圈、新浪微博、QQ、QQ空间，或复制链接。
 */
public final class ShareUtil {

    private ShareUtil() {
    }

    /**
     * Shares news.
     *
     * @param channel   share target, a C.ShareChannel value (0 WeChat, 1 WeChat moments, 2 Sina
     *                  Weibo, 3 QQ, 4 QZone, 5 copy link)
     * @param shareType what is shared, a C.ShareType value: ARTICLE shares the page at
     *                  news.getContentUrl(), IMAGE the picture at imageUrl, VIDEO the video at
     *                  news.getVideoUrl(); articles and videos carry the news title, subtitle and
     *                  image as their card
     * @param imageUrl  the picture for IMAGE; not used for the other types
     * @param listener  share result callback, may be null
     */
    public static void postShre(Activity activity, int channel, News news, int shareType,
                                String imageUrl, UMShareListener listener) {
        if (channel == C.ShareChannel.COPY_LINK) {
            String link = shareType == C.ShareType.IMAGE ? imageUrl : news.getContentUrl();
            DeviceUtil.copyContent(activity, link);
            ToastUtil.show("链接已复制！");
            return;
        }

        ShareAction action = new ShareAction(activity)
                .setPlatform(toShareMedia(channel))
                .setCallback(listener);
        if (shareType == C.ShareType.IMAGE) {
            action.withMedia(new UMImage(activity, imageUrl));
        } else if (shareType == C.ShareType.VIDEO) {
            UMVideo video = new UMVideo(news.getVideoUrl());
            video.setTitle(news.getNewsTitle());
            video.setDescription(news.getNewsSubTitle());
            if (!TextUtils.isEmpty(news.getImageUrl())) {
                video.setThumb(new UMImage(activity, news.getImageUrl()));
            }
            action.withMedia(video);
        } else {
            UMWeb web = new UMWeb(news.getContentUrl());
            web.setTitle(news.getNewsTitle());
            web.setDescription(news.getNewsSubTitle());
            if (!TextUtils.isEmpty(news.getImageUrl())) {
                web.setThumb(new UMImage(activity, news.getImageUrl()));
            }
            action.withMedia(web);
        }
        action.share();
    }

    private static SHARE_MEDIA toShareMedia(int channel) {
        switch (channel) {
            case C.ShareChannel.WEICHAT:
                return SHARE_MEDIA.WEIXIN;
            case C.ShareChannel.WEICHAT_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case C.ShareChannel.SINA_WEIBO:
                return SHARE_MEDIA.SINA;
            case C.ShareChannel.QQ:
                return SHARE_MEDIA.QQ;
            default:
                return SHARE_MEDIA.QZONE;
        }
    }
}
