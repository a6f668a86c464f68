/*
 * Loads the home screen's tabs once, on start. The view shows a loading state while the request
 * runs, then builds its tabs from the response and hides loading, or shows a load failure on a
 * network error.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Tab;
import com.pelrolio.tanzi.contract.HomeContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.HomeModel;

import java.util.List;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View mView;
    private HomeContract.Model mModel;

    public HomePresenter(HomeContract.View mView) {
        this.mView = mView;
        mModel = new HomeModel();
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        mModel.getTabs(new OnRequestListener<BaseData<List<Tab>>>() {
            @Override
            public void onStart() {
                mView.showLoading();
            }

            // The payload goes to initTabs whatever the result code, and the view is called
            // whether or not it is active.
            @Override
            public void onSuccess(BaseData<List<Tab>> data) {
                mView.initTabs(data.getData());
                mView.hideLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                mView.loadFailure();
            }
        });
    }

}
