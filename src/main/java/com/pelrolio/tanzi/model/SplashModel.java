/*
 * Requests the start-up image data from the server with one API call. The wrapped StartImage, or
 * the error, goes to the listener on the main thread.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.StartImage;
import com.pelrolio.tanzi.contract.SplashContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashModel implements SplashContract.Model {
    @Override
    public void requestStartImage(final OnRequestListener<BaseData<StartImage>> listener) {
        // onStart is called synchronously, so the listener sees it before the request is
        // subscribed.
        listener.onStart();
        RetrofitManager.getInstance()
                .getApiService()
                .requestStartImage()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<StartImage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // No fallback image is chosen here on failure; the listener decides what
                        // to do.
                        listener.onFailure(e);
                    }

                    @Override
                    public void onNext(BaseData<StartImage> data) {
                        // The wrapper goes to the listener as received, with no result-code or
                        // null check.
                        listener.onSuccess(data);
                    }
                });
    }
}
