/*
 * Declares the roles for a paged news feed with a header list, quiz answers, video view counts and
 * two extra feeds fetched by url. Unlike the other contracts, View and Presenter extend nothing,
 * and the View reports isResume rather than isActive.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.bean.NewsList;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.plista.bean.PlistVideoData;
import com.pelrolio.tanzi.http.plista.bean.PlistaGraphicData;

import java.util.HashMap;
import java.util.List;

public interface NewsContract {

    interface View {

        void showLoading();

        void showRefreshError();

        void showLoadMoreError();

        void showLoadFailure();

        void showNoMore();

        void showSnackbar(String message);

        /**
         * The flag is named showLoadingMore here, where other views name it hasMore.
         */
        void addNews(List<News> newsList, boolean showLoadingMore);

        void initHeader(List<News> headerList);

        void hideLoading();

        boolean isResume();
    }

    interface Presenter {

        /**
         * start loading news data
         */
        void startLoad();

        /**
         * refresh news data
         */
        void refreshNews();

        /**
         * get next page data
         */
        void loadMoreNews();

        /**
         * post video play count
         */
        void postVideoSeeCount(String url);

        /**
         * post quiz result
         */
        void postQuiz(String id, String answerId);
    }

    interface Model extends BaseModel {

        /**
         * Void with no listener, as is submitVideoSeeCount, so neither result has a callback.
         */
        void submitQuizResult(String id, String answerId);

        void reSetRequestParams();

        void requestNews(final OnRequestListener<BaseData<NewsList>> l);

        void submitVideoSeeCount(String url);

        /**
         * The url is given per call and the listener receives a plain List<PlistaGraphicData>, not
         * wrapped in BaseData.
         */
        void requestPlistGraphicData(final HashMap<String, String> param, String url,
                                     final OnRequestListener<List<PlistaGraphicData>> l);

        /**
         * Same shape, but the result is one PlistVideoData.
         */
        void requestPlistVideoData(final HashMap<String, String> param, String url,
                                   final OnRequestListener<PlistVideoData> l);
    }
}
