/*
 * Declares the view, model and presenter roles for a paged activities list.
 * Model.requestActivities reports a BaseData<Activities> through OnRequestListener, while
 * View.addActivities takes ActivityEntity items with a hasMore flag, and the View has separate
 * refresh, load-more and load failures.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.Activities;
import com.pelrolio.tanzi.bean.ActivityAd;
import com.pelrolio.tanzi.bean.ActivityEntity;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.http.OnRequestListener;

import java.util.List;

public interface ActivitiesContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void addActivities(List<ActivityEntity> activities, boolean hasMore);

        void showRefreshError();

        void showLoadMoreError();

        void showLoadFailure();

        void showNoMore();

        void showSnackbar(String msg);

        void addActivityAd(ActivityAd ad);

        boolean isActive();
    }

    interface Model extends BaseModel {

        /**
         * Takes no page argument, so whatever selects the page is kept by the Model
         * implementation.
         */
        void requestActivities(final OnRequestListener<BaseData<Activities>> l);

        void reSetRequestParams();
    }

    interface Presenter extends BasePresenter {

        void refreshActivities();

        void loadMoreActivities();
    }
}
