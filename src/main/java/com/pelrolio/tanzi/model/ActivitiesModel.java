/*
 * Loads the activities list page by page through the shared API service, running each request on
 * the IO scheduler and delivering results on the Android main thread. A server-supplied timestamp
 * acts as the paging cursor: each successful response stores it and the next call sends it back,
 * until reSetRequestParams clears it and the list starts again from the first page.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.Activities;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.contract.ActivitiesContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActivitiesModel implements ActivitiesContract.Model {
    /**
     * Paging cursor sent with each request; null means the first page.
     */
    private String timeStamp;


    @Override
    public void reSetRequestParams() {
        this.timeStamp = null;
    }


    @Override
    public void requestActivities(final OnRequestListener<BaseData<Activities>> onRequestListener) {
        onRequestListener.onStart();
        RetrofitManager.getInstance()
                .getApiService()
                .requestActivities(timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Activities>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        onRequestListener.onFailure(e);
                    }


                    @Override
                    public void onNext(BaseData<Activities> data) {
                        if (data!=null && data.getData()!=null) {
                            // A response without data keeps the previous cursor, so the next call
                            // asks for the same page again.
                            timeStamp = data.getData().getTimeStamp();
                        }
                        onRequestListener.onSuccess(data);
                    }
                });
    }
}
