package com.pelrolio.tanzi.presenter;

/**
 * Loads the older message centre's lists page by page: messages ("MyMessage") or likes
 * ("MyCommentWithZan").
 */
public interface InfoListPresenter {

    /** The first load: the view says what to load (InfoListView.loadData). */
    void start();

    /** The first page when isRefresh, else the next one. */
    void loadMessages(boolean isRefresh);

    /** The first page when isRefresh, else the next one. */
    void loadLikes(boolean isRefresh);
}
