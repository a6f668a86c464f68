package com.pelrolio.tanzi.callback;

import com.pelrolio.tanzi.event.BannerEvent;
import com.pelrolio.tanzi.event.LoadEvent;
import com.pelrolio.tanzi.model.NewsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What a SearchController hands its screen: the channel grid (keys "title" and "img"), the
 * activity banner, the search keyword while it loads, each page of results, and failures.
 */
public interface SearchCallback {

    void onLoadEvent(LoadEvent event);

    void onBannerLoaded(BannerEvent event);

    void showChannels(ArrayList<HashMap<String, Object>> channelList);

    void onResultsLoaded(List<NewsItem> articles);

    void onResultsPage(List<NewsItem> articles, boolean hasMore);

    void showProgress(String keyword);
}
