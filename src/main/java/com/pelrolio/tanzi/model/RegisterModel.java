package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.contract.RegisterContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册模型
 */

public class RegisterModel implements RegisterContract.Model {

    /**
     * Asks the server for a validation code for the phone. isChangePassword is passed to the API
     * unchanged. onStart fires on the calling thread, and the result arrives on the main thread.
     */
    @Override
    public void getValidateCode(String phone, boolean isChangePassword, final OnRequestListener<BaseData<Object>> listener) {
        listener.onStart();
        RetrofitManager.getInstance()
                .getApiService()
                .requestValidateCode(phone, isChangePassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onNext(BaseData<Object> result) {
                        listener.onSuccess(result);
                    }
                });
    }

    /**
     * One call serves both registering and changing the password; this method does not choose
     * between them. The new password and the verify code are passed in this order. The result
     * carries a User, and onCompleted is ignored.
     */
    @Override
    public void registerOrChangePassword(String phone, String newPass, String verifyCode, final OnRequestListener<BaseData<User>> listener) {
        listener.onStart();
        RetrofitManager.getInstance()
                .getApiService()
                .registerOrChangePassword(phone, newPass, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onNext(BaseData<User> userBaseData) {
                        listener.onSuccess(userBaseData);
                    }
                });
    }
}
