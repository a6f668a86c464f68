/*
 * Fetches the home tab list in one request, run on the IO scheduler, with the response or error
 * passed to the listener on the main thread.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.Tab;
import com.pelrolio.tanzi.contract.HomeContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeModel implements HomeContract.Model{
    @Override
    public void getTabs(final OnRequestListener<BaseData<List<Tab>>> onRequestListener) {
        // Unlike the other models, this does not call onStart before the request, so listeners get
        // only onSuccess or onFailure.
        RetrofitManager.getInstance()
                       .getApiService()
                       .getTabList()
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new Subscriber<BaseData<List<Tab>>>() {
                           @Override
                           public void onCompleted() {

                           }


                           @Override
                           public void onError(Throwable e) {
                                onRequestListener.onFailure(e);
                           }


                           @Override
                           public void onNext(BaseData<List<Tab>> listBaseData) {
                                // The tab list is forwarded unchecked; null or non-zero responses
                                // still reach onSuccess.
                                onRequestListener.onSuccess(listBaseData);
                           }
                       });
    }


}
