package com.pelrolio.tanzi.utils;

import android.app.Activity;
import android.text.Html;

import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.ui.base.ShareResultListener;
import com.pelrolio.tanzi.util.ShareUtil;

/**
 * Shares an old screen's NewsItem through the app's ShareUtil: its page, title and image; or, under
 * code 152, the image whose address is given as the title.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /**
     * @param to      share target, a C.ShareChannel value (0 WeChat .. 5 copy link)
     * @param channel the news channel the item was shown in; 152: the image at title
     * @param title   the title to share; null: the item's own (HTML) title
     */
    public static void share(Activity activity, int to, NewsItem item, int channel, String title,
                             ShareResultListener listener) {
        News news = new News();
        news.setChannle(channel);
        news.setNewsId(String.valueOf(item.getId()));
        news.setNewsTitle(title != null ? title : Html.fromHtml(String.valueOf(item.title)).toString());
        news.setContentUrl(item.getUri());
        news.setImageUrl(item.imageUrl);
        boolean image = channel == 152;
        ShareUtil.postShre(activity, to, news, image ? C.ShareType.IMAGE : C.ShareType.ARTICLE, image ? title : null, listener);
    }
}
