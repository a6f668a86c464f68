/*
 * Declares the roles for a list of collected news. requestCollectNews reports
 * BaseData<CollectList> and deleteCollectNews a result typed only as BaseData<Object>, while
 * submitVideoSeeCount takes no listener, so its outcome has no callback.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.CollectList;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.http.OnRequestListener;

import java.util.List;

public interface CollectContract {

    interface View extends BaseView<Presenter> {

        void addCollectNews(List<News> newsList);

        void showLoading();

        void hideLoading();

        void showLoadFailure();

        void showNoMore();

        void showLoadMoreError();

        void showNoCollectNews();

        /**
         * Removal success takes no argument, while removeCollectNewsFailure carries a message.
         */
        void removeCollectNewsSuccess();

        void showSnackBar(String text);

        void removeCollectNewsFailure(String msg);

        boolean isActive();

    }

    interface Model extends BaseModel {

        void requestCollectNews(OnRequestListener<BaseData<CollectList>> l);

        void deleteCollectNews(String id, OnRequestListener<BaseData<Object>> l);

        void submitVideoSeeCount(String id);
    }

    /**
     * Declares loadMoreCollectNews but no refresh method of its own.
     */
    interface Presenter extends BasePresenter {

        void loadMoreCollectNews();

        void removeCollectNews(String id);

        void postVideoSeeCount(String id);

    }
}
