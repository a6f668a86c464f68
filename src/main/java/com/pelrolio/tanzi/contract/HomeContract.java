/*
 * Declares the roles for loading the home tabs: Model.getTabs reports BaseData<List<Tab>> and
 * View.initTabs takes the List<Tab>.
 */
package com.pelrolio.tanzi.contract;

import com.pelrolio.tanzi.base.BaseModel;
import com.pelrolio.tanzi.base.BasePresenter;
import com.pelrolio.tanzi.base.BaseView;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Tab;
import com.pelrolio.tanzi.http.OnRequestListener;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView<Presenter> {

        void initTabs(List<Tab> tabs);

        void showLoading();

        void hideLoading();

        /**
         * Carries no message, unlike the failure callbacks of several other views.
         */
        void loadFailure();

    }

    interface Model extends BaseModel {

        void getTabs(OnRequestListener<BaseData<List<Tab>>> l);
    }

    /**
     * Adds no methods beyond BasePresenter.
     */
    interface Presenter extends BasePresenter {
    }
}
