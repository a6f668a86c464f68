/*
 * Serves the news detail screen with three independent calls: fetching a news item, adding it to
 * favourites and reporting it. Each calls onStart, runs the request on the IO scheduler, delivers
 * on the main thread and hands the raw response or error to the listener. No state is kept between
 * calls, so they can be made in any order.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.contract.DetailContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailModel implements DetailContract.Model {

    @Override
    public void postDetail(String id, final OnRequestListener<BaseData<News>> onRequestListener) {
        onRequestListener.onStart();
        // Result codes are not checked here; a non-zero code still arrives through onSuccess.
        RetrofitManager
                .getInstance()
                .getApiService()
                .postNewsDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<News>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors go to onFailure, and onSuccess is not called
                        // for that request.
                        onRequestListener.onFailure(e);
                    }


                    @Override
                    public void onNext(BaseData<News> data) {
                        onRequestListener.onSuccess(data);
                    }
                });
    }


    @Override
    public void collectNews(String id, final OnRequestListener<BaseData<Object>> onRequestListener) {
        onRequestListener.onStart();
        // The same endpoint CollectModel uses for deletion, with the action "post" to add the item
        // instead.
        RetrofitManager
                .getInstance()
                .getApiService()
                .postOrDeleteCollect("post", id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Object>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        onRequestListener.onFailure(e);
                    }


                    @Override
                    public void onNext(BaseData<Object> data) {
                        onRequestListener.onSuccess(data);
                    }
                });
    }


    @Override
    public void reportNews(String newsId, final OnRequestListener<BaseData<Object>> onRequestListener) {
        onRequestListener.onStart();
        // Reports by news id only, with no type, unlike the comment report, which also sends a
        // type.
        RetrofitManager
                .getInstance()
                .getApiService()
                .reportNews(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Object>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        onRequestListener.onFailure(e);
                    }


                    @Override
                    public void onNext(BaseData<Object> data) {
                        onRequestListener.onSuccess(data);
                    }
                });
    }
}
