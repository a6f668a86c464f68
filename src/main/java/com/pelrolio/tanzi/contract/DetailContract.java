/*
 * Declares the roles for one news detail screen: fetching a News by id, collecting it and
 * reporting it. postDetail returns BaseData<News>, the type View.showNewsDetail takes, while
 * collectNews and reportNews return results typed only as BaseData<Object>.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.http.OnRequestListener;

public interface DetailContract {

    interface View extends BaseView<Presenter> {

        void showNewsDetail(News news);

        void showCollectResult(boolean success, String msg);

        boolean isActive();

        /**
         * showReportingDialog and dismissReportingDialog form a show and hide pair.
         */
        void showReportingDialog();

        void dismissReportingDialog();
    }

    interface Model extends BaseModel {

        void postDetail(String id, OnRequestListener<BaseData<News>> l);

        void collectNews(String id, OnRequestListener<BaseData<Object>> l);

        void reportNews(String id, OnRequestListener<BaseData<Object>> l);
    }

    interface Presenter extends BasePresenter {

        void getNewsDetail(String id);

        /**
         * The flag isCollect stays in the presenter, since Model.collectNews takes only the id.
         */
        void collectNews(boolean isCollect, String id);

        /**
         * Takes only the id, unlike collectNews, which also takes the isCollect flag.
         */
        void reportNews(String id);
    }
}
