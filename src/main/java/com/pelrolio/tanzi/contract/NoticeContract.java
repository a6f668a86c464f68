/*
 * Declares the roles for a paged notice list: Model.loadNotices reports BaseData<NoticeList>, and
 * the View receives pages as List<Notice> with a hasMore flag, with separate empty, no-more and
 * failure callbacks.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Notice;
import com.pelrolio.tanzi.bean.NoticeList;
import com.pelrolio.tanzi.http.OnRequestListener;

import java.util.List;

public interface NoticeContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void showLoadSuccess();

        void addNotices(List<Notice> datas, boolean hasMore);

        void showLoadFailure();

        void shoNoMore();

        void loadMoreFailure();

        boolean isActive();

        void showSnackBar(String msg);

        void showEmpty();
    }

    interface Model extends BaseModel {

        /**
         * Takes only a listener, so the page to load is held by the Model implementation.
         */
        void loadNotices(OnRequestListener<BaseData<NoticeList>> l);

        void resetRequestParmas();
    }

    interface Presenter extends BasePresenter {

        void refresh();

        void loadMore();
    }
}
