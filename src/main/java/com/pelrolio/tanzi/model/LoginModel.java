/*
 * Logs a user in either by phone and password or by a third-party platform identity, each through
 * one API call that yields a BaseData wrapping a User. Both methods share one flow: notify the
 * listener's onStart, run the request on the io scheduler, switch to the main thread, then pass
 * the response to onSuccess or the error to onFailure. No state is kept between calls, so the
 * methods may be called in any order.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.User;
import com.pelrolio.tanzi.contract.LoginContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录模型
 */
public class LoginModel implements LoginContract.Model {

    @Override
    public void loginByPassword(String phone, String password, final OnRequestListener<BaseData<User>> listener) {
        // onStart runs synchronously on the caller's thread, before any network work begins.
        listener.onStart();
        RetrofitManager.getInstance()
                .getApiService()
                .loginByPassword(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and parsing errors go to onFailure. A response carrying an
                        // error code still arrives through onSuccess, since no result code is
                        // checked here.
                        listener.onFailure(e);
                    }

                    @Override
                    public void onNext(BaseData<User> userBaseData) {
                        listener.onSuccess(userBaseData);
                    }
                });
    }

    /**
     * All four values are forwarded to the API as given and in this order; nothing is validated
     * here.
     */
    @Override
    public void loginByThird(String avatar, String nickname, String platform, String uid,
                             final OnRequestListener<BaseData<User>> listener) {
        listener.onStart();
        RetrofitManager.getInstance()
                .getApiService()
                .loginByThird(avatar, nickname, platform, uid)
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
