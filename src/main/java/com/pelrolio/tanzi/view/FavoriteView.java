package com.pelrolio.tanzi.view;

import com.pelrolio.tanzi.model.NewsItem;

import java.util.List;

/**
 * The favourites screen as FavoritePresenter sees it.
 */
public interface FavoriteView {

    void loadFavorites();

    /**
     * One page of favourites; empty past the last page, null when the page could not be loaded.
     */
    void onDataLoaded(List<NewsItem> data, boolean isRefresh);

    void onItemRemoved();
}
