/*
 * Updates the user's profile on the server by uploading a new avatar image and by changing the
 * nickname. Each method calls onStart, sends one request on the io scheduler and reports the
 * wrapped response or the error to the listener on the main thread. The class holds no fields, so
 * calls are independent.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.Avatar;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.contract.MineContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息数据层
 */

public class MineModel implements MineContract.Model {

    @Override
    public void uploadAvatar(File file, final OnRequestListener<BaseData<Avatar>> listener) {
        // The file is wrapped as a multipart/form-data body; OkHttp reads a file body only when it
        // is written, so the file must still exist when the request runs on the io thread.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        listener.onStart();
        RetrofitManager.getInstance().getApiService().uploadAvatar(photoRequestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Avatar>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onNext(BaseData<Avatar> avatarBaseData) {
                        listener.onSuccess(avatarBaseData);
                    }
                });
    }

    /**
     * The response data is typed as Object, so callers get only the wrapper's status, not an
     * updated profile.
     */
    @Override
    public void changeNickname(final String nickname, final OnRequestListener<BaseData<Object>> listener) {
        listener.onStart();
        RetrofitManager.getInstance().getApiService().submitNickname(nickname)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailure covers only thrown errors; a refusal reported inside the
                        // wrapper still reaches onSuccess.
                        listener.onFailure(e);
                    }

                    @Override
                    public void onNext(BaseData<Object> baseData) {
                        listener.onSuccess(baseData);
                    }
                });
    }

}
