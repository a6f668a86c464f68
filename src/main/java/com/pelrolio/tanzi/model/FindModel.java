/*
 * Fetches the activity banner data in one request with no parameters or paging state. onStart is
 * called first, the request runs on the IO scheduler, and the response or error is passed
 * unchanged to the listener on the main thread.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.Banner;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.contract.FindContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FindModel implements FindContract.Model {
    @Override
    public void requestActivityBanner(final OnRequestListener<BaseData<Banner>> onRequestListener) {
        onRequestListener.onStart();
        RetrofitManager
                .getInstance()
                .getApiService()
                .requestActivityBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Banner>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        onRequestListener.onFailure(e);
                    }


                    @Override
                    public void onNext(BaseData<Banner> data) {
                        // The response is forwarded even if it is null or carries a non-zero
                        // result code, so callers must check it.
                        onRequestListener.onSuccess(data);
                    }
                });
    }
}
