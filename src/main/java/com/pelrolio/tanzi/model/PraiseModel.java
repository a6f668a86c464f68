/*
 * Loads the list of praise entries in batches. The model stores page and timeStamp from every
 * response that carries data and sends them with the next loadPraise call, while
 * resetRequestParmas sets both back to null. The request runs on an io thread and the listener
 * hears the outcome on the main thread.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.PraiseList;
import com.pelrolio.tanzi.contract.PraiseContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 赞的模型
 */
public class PraiseModel implements PraiseContract.Model {

    /**
     * Shared between calls; both are null until a response sets them or after a reset.
     */
    private String page;
    private String timeStamp;

    @Override
    public void resetRequestParmas() {
        page = null;
        timeStamp = null;
    }

    @Override
    public void loadPraise(final OnRequestListener<BaseData<PraiseList>> listene) {
        // The listener is told of the start before the request is subscribed.
        listene.onStart();
        RetrofitManager
                .getInstance()
                .getApiService()
                .requestPraiseList(page, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<PraiseList>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        listene.onFailure(throwable);
                    }

                    @Override
                    public void onNext(BaseData<PraiseList> praiseListBaseData) {
                        // If the wrapper or its data is null, the cursors keep their previous
                        // values and the next call asks for the same batch again.
                        if (praiseListBaseData != null &&
                                praiseListBaseData.getData() != null) {
                            page = praiseListBaseData.getData().getPage();
                            timeStamp = praiseListBaseData.getData().getTimeStamp();
                        }
                        // The response goes to onSuccess unchanged, whatever its result code.
                        listene.onSuccess(praiseListBaseData);
                    }
                });
    }
}
