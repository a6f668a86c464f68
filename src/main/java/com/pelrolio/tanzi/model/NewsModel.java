/*
 * Loads news lists for one channel or one keyword search and keeps paging cursors between calls;
 * it also sends fire-and-forget reports and calls a separate Plista service. requestNews picks one
 * of four API calls by mChannel and sends the stored cursor fields. On each response it copies the
 * server's adOrder, viewTimes, page and timeStamp back into those fields, so the next call asks
 * for the following batch. reSetRequestParams clears viewTimes, page and timeStamp but leaves
 * adOrder. Every list item is stamped with the channel before the listener sees it, while the
 * Plista methods pass raw results straight through.
 */
package com.pelrolio.tanzi.model;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.bean.NewsList;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.contract.NewsContract;
import com.pelrolio.tanzi.http.ApiService;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.RetrofitManager;
import com.pelrolio.tanzi.http.plista.PlistaRetrofit;
import com.pelrolio.tanzi.http.plista.bean.PlistVideoData;
import com.pelrolio.tanzi.http.plista.bean.PlistaGraphicData;
import com.pelrolio.tanzi.util.AppKeyUtil;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.MD5Util;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新闻主页
 */

public class NewsModel implements NewsContract.Model {

    /**
     * Decides which endpoint requestNews uses. The constructor sets it once and nothing changes it
     * afterwards, so one instance serves one channel.
     */
    private int mChannel = -99;

    /**
     * Used only when mChannel is the keyword-search value; it is both sent as the query and hashed
     * into the signature.
     */
    private String mKeyword;

    /**
     * Paging cursors echoed from the last response and sent with the next request. They start null
     * and are protected, so subclasses can read or set them.
     */
    protected String adOrder;
    protected String viewTimes;
    protected String page;
    protected String timeStamp;
    /**
     * Reloaded from TanziConfig at the start of every requestNews call before it is sent.
     */
    protected String messageId;

    public NewsModel(int channel, String keyword) {
        mChannel = channel;
        mKeyword = keyword;
    }

    /**
     * adOrder survives a reset, so the first home request after one still carries it; only the
     * home call sends adOrder at all.
     */
    @Override
    public void reSetRequestParams() {
        viewTimes = null;
        page = null;
        timeStamp = null;
    }

    @Override
    public void requestNews(final OnRequestListener<BaseData<NewsList>> listener) {
        listener.onStart();
        messageId = String.valueOf(TanziConfig.getInstance().messageId);
        ApiService apiService = RetrofitManager.getInstance().getApiService();
        Observable<BaseData<NewsList>> observable;
        // The home channel is the only branch that sends every cursor, including adOrder and page.
        if (mChannel == C.NewChannel.SELECT) {
            observable = apiService.requestHomeNews(messageId, adOrder, viewTimes, page, timeStamp);
        } else if (mChannel == C.Channel.SEARCH_BY_KEWORD) {
            String signStr = AppKeyUtil.getSign();
            // The search signature is the MD5 of keyword, then app sign, then page, with page "0"
            // before any response has set it. For example, keyword "tea" on the first search
            // hashes "tea" + sign + "0", and the same "0" is sent as the page.
            String pageStr = page == null ? "0" : page;
            String md5 = mKeyword + signStr + pageStr;
            String md5str = MD5Util.getMD5String(md5);
            observable = apiService.sendSearch(mKeyword, pageStr, md5str);
        } else {
            /*
            * 新闻列表接口大于199,为新的分类接口,之前的不变
            * */
            if (mChannel > C.NewChannel.SELECT) {
                // Neither channel endpoint sends page or adOrder; paging there relies on timeStamp
                // and viewTimes only.
                observable = apiService.requestNewChannelNews(String.valueOf(mChannel), messageId, timeStamp, viewTimes);
            } else {
                // Any remaining channel below SELECT, other than the search value, uses the older
                // endpoint.
                observable = apiService.requestChannelNews(String.valueOf(mChannel), messageId, timeStamp, viewTimes);
            }
        }
        // Subscribing starts the request on an io thread. All callbacks, and so the cursor updates
        // below, happen on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<NewsList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        listener.onFailure(throwable);
                    }

                    @Override
                    public void onNext(BaseData<NewsList> newsListBaseData) {
                        // A response whose data is null leaves the cursors unchanged and is still
                        // passed to onSuccess.
                        NewsList data = newsListBaseData.getData();
                        if (data != null) {
                            // Cursors take whatever the server returned, including null, so a
                            // missing value clears that cursor for the next call.
                            adOrder = data.getAdOrder();
                            viewTimes = data.getViewTimes();
                            page = data.getPage();
                            timeStamp = data.getTimeStamp();

                            // Each header and normal item is stamped with mChannel in place; a
                            // null list is skipped.
                            List<News> header = data.getHeader();
                            List<News> normal = data.getNormal();
                            if (header != null) {
                                for (News h : header) {
                                    h.setChannle(mChannel);
                                }
                            }
                            if (normal != null) {
                                for (News n : normal) {
                                    n.setChannle(mChannel);
                                }
                            }
                            data.setHeader(header);
                            data.setNormal(normal);
                            newsListBaseData.setData(data);
                        }
                        // onSuccess is called whether or not data was present and without checking
                        // the result code.
                        listener.onSuccess(newsListBaseData);
                    }
                });
    }

    /**
     * No listener is taken, so the caller never learns the outcome. Success is logged only for
     * result code 0, and any other code passes silently.
     */
    @Override
    public void submitQuizResult(String quiz, String ans) {
        RetrofitManager.getInstance()
                .getApiService()
                .submitQuiz(quiz, ans)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseData<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LogUtil.w("提交测试失败", throwable);
                    }

                    @Override
                    public void onNext(BaseData<Object> objectBaseData) {
                        if (objectBaseData.getResultCode() == 0) {
                            LogUtil.i("测试提交成功");
                        }
                    }
                });
    }

    /**
     * Reports one view of video vid. A thrown error and a non-zero result code are both only
     * logged, the latter with the server's message.
     */
    @Override
    public void submitVideoSeeCount(String vid) {
        RetrofitManager.getInstance()
                .getApiService()
                .submitVideoSeeCount(vid)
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
                    public void onNext(BaseData<Object> baseData) {
                        if (baseData.getResultCode() == 0) {
                            LogUtil.i("新闻列表页视频点击次数统计提交成功");
                        } else {
                            LogUtil.i("新闻列表页视频点击次数统计提交失败:" + baseData.getResultMsg());
                        }
                    }
                });
    }

    /**
     * Plista calls use their own client, and the caller supplies both the query map and the url.
     * The raw response object, not a BaseData wrapper, reaches the listener, and unlike
     * requestNews onStart is never called.
     */
    @Override
    public void requestPlistVideoData(HashMap<String, String> params, String url, final OnRequestListener<PlistVideoData> listener) {
        PlistaRetrofit.getInstance()
                .getVideoApiService()
                .reqeustPlistaVideo(params, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlistVideoData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onNext(PlistVideoData d) {
                        listener.onSuccess(d);
                    }
                });
    }

    /**
     * Same flow as requestPlistVideoData but through the graphic service; the list is passed on as
     * returned.
     */
    @Override
    public void requestPlistGraphicData(HashMap<String, String> params, String url, final OnRequestListener<List<PlistaGraphicData>> listener) {
        PlistaRetrofit.getInstance()
                .getGraphicApiService()
                .requestPlistaGraphic(params, url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PlistaGraphicData>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailure(e);
                    }

                    @Override
                    public void onNext(List<PlistaGraphicData> d) {
                        listener.onSuccess(d);
                    }
                });
    }
}
