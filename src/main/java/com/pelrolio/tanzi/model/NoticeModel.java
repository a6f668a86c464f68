/*
 * Loads the notice list in batches, keeping the page and timeStamp cursors from each response and
 * sending them with the next request. resetRequestParmas clears both, so the following loadNotices
 * call sends nulls. Results arrive on the main thread through the listener.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.NoticeList;
import com.pelrolio.tanzi.contract.NoticeContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 消息
 */

public class NoticeModel implements NoticeContract.Model {


    /**
     * Both start null and change only when a response carries data or on a reset.
     */
    private String page;
    private String timeStamp;

    @Override
    public void resetRequestParmas() {
        page = null;
        timeStamp = null;
    }

    @Override
    public void loadNotices(final OnRequestListener<BaseData<NoticeList>> listener) {
        // onStart is called on the caller's thread before the request is built.
        listener.onStart();
        RetrofitManager
                .getInstance()
                .getApiService()
                .requestNoticeList(page, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<NoticeList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        listener.onFailure(throwable);
                    }

                    @Override
                    public void onNext(BaseData<NoticeList> noticeListBaseData) {
                        // A null wrapper or null data keeps the old cursors, so the next call
                        // repeats the same request. The listener is still given the response, even
                        // when it is null.
                        if (noticeListBaseData != null &&
                                noticeListBaseData.getData() != null) {
                            page = noticeListBaseData.getData().getPage();
                            timeStamp = noticeListBaseData.getData().getTimeStamp();
                        }
                        listener.onSuccess(noticeListBaseData);
                    }
                });
    }
}
