/*
 * Declares the roles for a screen with an activity banner: Model.requestActivityBanner reports
 * BaseData<Banner>, View.showBanner takes the Banner, and requestBanner and initNewsList take no
 * arguments.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.Banner;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.http.OnRequestListener;

public interface FindContract {

    interface View extends BaseView<Presenter> {

        void showBanner(Banner b);

        void initNewsList();

        boolean isActive();
    }

    interface Model extends BaseModel {

        void requestActivityBanner(OnRequestListener<BaseData<Banner>> l);
    }

    interface Presenter extends BasePresenter {

        void requestBanner();
    }
}
