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

    /**
     * Returns the saved interest ids parsed from the comma-separated config string. When nothing
     * is saved it returns null, not an empty list, so callers must check for null.
     */
    @Override
    public List<Integer> getSelectedItems() {
        TanziConfig config = TanziConfig.getInstance();
        String s = config.interest;
        if (!TextUtils.isEmpty(s)) {
            return CommonUtils.splitToIntegerList(s, ",");
        }
        return null;
    }

    /**
     * Stores the ids as one comma-joined string and persists the config at once. This is the same
     * format getSelectedItems reads back.
     */
    @Override
    public void saveSelectedItems(List<Integer> s) {
        TanziConfig config = TanziConfig.getInstance();
        config.interest = CommonUtils.listToSplitString(s, ",");
        config.save();
    }

    @Override
    public void submitSelectedItems(List<Integer> s, final OnRequestListener<BaseData<Object>> l) {
        String str = CommonUtils.listToSplitString(s, ",");
        // onStart runs on the caller's thread before the request is subscribed. onSuccess or
        // onFailure later arrives on the main thread, and onCompleted does nothing.
        l.onStart();
        RetrofitManager.getInstance().getApiService().submitInterest(str)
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
                        l.onSuccess(baseData);
                    }
                });
    }
}
