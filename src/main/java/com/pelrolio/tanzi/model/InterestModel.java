/*
 * Keeps the user's chosen interest ids as one comma-joined string in the shared TanziConfig and
 * sends them to the server. getSelectedItems and saveSelectedItems read and write that string
 * locally. submitSelectedItems posts the same joined form through the API and reports back through
 * the listener on the main thread.
 */
package com.pelrolio.tanzi.model;

import android.text.TextUtils;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.contract.InterestContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;
import com.pelrolio.tanzi.util.CommonUtils;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 兴趣选择模型
 */

public class InterestModel implements InterestContract.Model {

    @Override
    public List<Integer> getSelectedItems() {
        TanziConfig config = TanziConfig.getInstance();
        String interest = config.interest;
        // An empty or null stored string yields null rather than an empty list, so callers must
        // check for null.
        if (!TextUtils.isEmpty(interest)) {
            return CommonUtils.splitToIntegerList(interest, ",");
        }
        return null;
    }

    @Override
    public void saveSelectedItems(List<Integer> items) {
        TanziConfig config = TanziConfig.getInstance();
        config.interest = CommonUtils.listToSplitString(items, ",");
        // Assigning the field only changes the shared instance; save() is the config's own step
        // for keeping it, so both run together.
        config.save();
    }

    @Override
    public void submitSelectedItems(List<Integer> items, final OnRequestListener<BaseData<Object>> l) {
        String tags = CommonUtils.listToSplitString(items, ",");
        // onStart fires on the calling thread before the request is subscribed. The result or
        // error arrives later on the main thread.
        l.onStart();
        RetrofitManager.getInstance().getApiService().submitInterest(tags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Object>>() {
                    // Completion is ignored; the listener hears only onSuccess or onFailure.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        l.onFailure(throwable);
                    }

                    @Override
                    public void onNext(BaseData<Object> baseData) {
                        l.onSuccess(baseData);
                    }
                });
    }
}
