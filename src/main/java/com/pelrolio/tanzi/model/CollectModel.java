/*
 * Handles the favourites list: paged fetching of collected news, deletion of one item, and a click
 * counter for videos in the list. Requests go through the shared API service on the IO scheduler
 * with results on the main thread. The fetch and delete calls call onStart first and pass the raw
 * response or error to the listener. The page cursor starts at "0" and advances from each
 * response, and no method here resets it.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.CollectList;
import com.pelrolio.tanzi.contract.CollectContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;
import com.pelrolio.tanzi.util.LogUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectModel implements CollectContract.Model {

    /**
     * Cursor sent with the next fetch; it keeps its last value when a response has no page.
     */
    private String page = "0";


    @Override
    public void requestCollectNews(final OnRequestListener<BaseData<CollectList>> onRequestListener) {
        onRequestListener.onStart();
        RetrofitManager
                .getInstance()
                .getApiService()
                .requestCollectNews(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<CollectList>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        onRequestListener.onFailure(e);
                    }


                    @Override
                    public void onNext(BaseData<CollectList> data) {
                        // Each link is checked, so a missing response, data or page leaves the
                        // cursor unchanged while the listener still receives the response, even if
                        // null.
                        if (data != null && data.getData() != null && data.getData().getPage() != null) {
                            page = data.getData().getPage();
                        }
                        onRequestListener.onSuccess(data);
                    }
                });
    }


    /**
     * 记录列表页视频的点击次数
     *
     * @param id 新闻id
     */
    @Override
    public void submitVideoSeeCount(String id) {
        // Fire-and-forget: there is no listener and the outcome is only logged, so callers cannot
        // react to failures.
        RetrofitManager
                .getInstance()
                .getApiService()
                .submitVideoSeeCount(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Object>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        LogUtil.w("新闻列表页视频点击次数统计提交失败", e);
                    }


                    @Override
                    public void onNext(BaseData<Object> objectBaseData) {
                        // A non-zero result code is logged with the server message rather than
                        // treated as an error.
                        if (objectBaseData.getResultCode() == 0) {
                            LogUtil.i("新闻列表页视频点击次数统计提交成功");
                        }
                        else {
                            LogUtil.i("新闻列表页视频点击次数统计提交失败:" + objectBaseData.getResultMsg());
                        }
                    }
                });
    }


    /**
     * 删除收藏的新闻
     *
     * @param id 新闻id
     */
    @Override
    public void deleteCollectNews(String id, final OnRequestListener<BaseData<Object>> onRequestListener) {
        onRequestListener.onStart();
        // Uses the same endpoint as collecting, with the action "delete"; DetailModel.collectNews
        // sends "post".
        RetrofitManager
                .getInstance()
                .getApiService()
                .postOrDeleteCollect("delete", id)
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
