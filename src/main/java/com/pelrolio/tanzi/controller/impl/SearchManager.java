package com.pelrolio.tanzi.controller.impl;

import android.content.Context;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Banner;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.bean.NewsList;
import com.pelrolio.tanzi.callback.SearchCallback;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.controller.SearchController;
import com.pelrolio.tanzi.event.BannerEvent;
import com.pelrolio.tanzi.event.LoadEvent;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.FindModel;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.model.NewsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * MoreActivity's search on the current models: the keyword search "KK" (NewsModel's channel 10,
 * which keeps the page), the activity banner "Banner" (FindModel) and the channel grid.
 */
public class SearchManager implements SearchController {

    /**
     * Grid titles by position; MoreActivity opens channel = position, except 3 -> 5, 4 -> 3,
     * 5 -> 4. Position 1 is the find list's channel.
     */
    private static final int[] CHANNEL_TITLES = {R.string.app_name, R.string.channel_1,
            R.string.channel_2, R.string.channel_5, R.string.channel_3, R.string.channel_4,
            R.string.channel_6, R.string.channel_7, R.string.channel_8, R.string.channel_9};

    private final Context context;
    private final SearchCallback callback;
    private NewsModel model;
    private String keyword;

    public SearchManager(Context context, SearchCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void init() {
        ArrayList<HashMap<String, Object>> channels = new ArrayList<>();
        for (int title : CHANNEL_TITLES) {
            HashMap<String, Object> channel = new HashMap<>();
            channel.put("title", context.getString(title));
            channel.put("img", R.drawable.default_thumbnail);
            channels.add(channel);
        }
        callback.showChannels(channels);
        new FindModel().requestActivityBanner(new OnRequestListener<BaseData<Banner>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseData<Banner> data) {
                if (data.getData() != null) {
                    callback.onBannerLoaded(new BannerEvent(data.getData().getWebUrl(), data.getData().getImageUrl()));
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    @Override
    public void search(String keyword, boolean refresh) {
        if (refresh || model == null || !keyword.equals(this.keyword)) {
            model = new NewsModel(C.Channel.SEARCH_BY_KEWORD, keyword);
            this.keyword = keyword;
        }
        NewsModel current = model;
        model.requestNews(new OnRequestListener<BaseData<NewsList>>() {
            @Override
            public void onStart() {
                callback.showProgress(keyword);
            }

            @Override
            public void onSuccess(BaseData<NewsList> data) {
                if (current != model) {
                    return; // a page of a search that a newer one replaced
                }
                List<NewsItem> articles = new ArrayList<>();
                List<News> normal = data.getData() == null ? null : data.getData().getNormal();
                if (normal != null) {
                    for (News news : normal) {
                        articles.add(NewsItem.from(news));
                    }
                }
                callback.onResultsLoaded(articles);
                callback.onResultsPage(articles, !articles.isEmpty());
            }

            @Override
            public void onFailure(Throwable e) {
                callback.onLoadEvent(new LoadEvent());
            }
        });
    }
}
