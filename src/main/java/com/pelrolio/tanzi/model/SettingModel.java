/*
 * Logs the user out on the server through a single API call, reporting start, result and failure
 * to the given listener. The request runs on an io thread and the result is delivered on the main
 * thread.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.contract.SettingContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 设置
 */

public class SettingModel implements SettingContract.Model {

    @Override
    public void logout(final OnRequestListener<BaseData<Object>> l) {
        // onStart fires before the request. No local state such as TanziConfig is cleared in this
        // method.
        l.onStart();
        RetrofitManager.getInstance()
                .getApiService()
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        l.onFailure(throwable);
                    }

                    @Override
                    public void onNext(BaseData<Object> baseData) {
                        // Any response counts as success for the listener, whatever its result
                        // code.
                        l.onSuccess(baseData);
                    }
                });
    }
}
