/*
 * Loads one channel's news list page by page and hands each page to the view. startLoad,
 * refreshNews and loadMoreNews all go through loadNews and differ only in two flags. The
 * first-load flag shows and hides the full-screen loader, the refresh flag resets the model's
 * request parameters, and together they pick the error view in showLoadError. A successful page
 * goes through setNewsListData, which shows header items and then adds the normal items. On one
 * channel's page "2" it first waits for a single ad request, graphic or video at random, and
 * inserts that item before calling addNews. Quiz answers and video view counts are passed to the
 * model with no callback.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.bean.NewsList;
import com.pelrolio.tanzi.contract.NewsContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.http.plista.PlistaRetrofit;
import com.pelrolio.tanzi.http.plista.PlistaUtil;
import com.pelrolio.tanzi.http.plista.bean.PlistVideoData;
import com.pelrolio.tanzi.http.plista.bean.PlistaGraphicData;
import com.pelrolio.tanzi.model.NewsModel;
import com.pelrolio.tanzi.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pages a channel's news list; on the recommended channel (199), page 2 may receive one Plista item
 * before it reaches the view.
 */
public class NewsPresenter implements NewsContract.Presenter {
    private NewsContract.View mView;
    private NewsContract.Model mModel;

    /**
     * Kept so statis can tag each load with the channel and setNewsListData can tell which channel
     * gets the ad.
     */
    private int channel;

    public NewsPresenter(NewsContract.View view,int channel,String title){
        mView = view;
        mModel = new NewsModel(channel,title);

        this.channel = channel;
    }

    @Override
    public void startLoad() {
        // Flags are (isFirstIn, isRefresh): startLoad passes (true, true), refreshNews (false,
        // true) and loadMoreNews (false, false). The pair (true, false) is never passed.
        loadNews(true,true);
    }

    @Override
    public void refreshNews() {
         loadNews(false,true);
    }

    @Override
    public void loadMoreNews() {
        loadNews(false,false);
    }

    private void loadNews(final boolean isFirstIn,final boolean isRefresh){
       // An analytics event tagged with the channel number is sent on every load, load-more
       // included.
       statis();
        mModel.requestNews(new OnRequestListener<BaseData<NewsList>>() {
            @Override
            public void onStart() {
                if (isFirstIn) {
                    mView.showLoading();
                }
                if (isRefresh){
                    // Only startLoad and refreshNews reset the model's request parameters;
                    // loadMoreNews keeps them between calls.
                    mModel.reSetRequestParams();
                }
            }

            @Override
            public void onSuccess(BaseData<NewsList> data) {
                // Responses that arrive after the view leaves the resumed state are dropped
                // entirely, including hiding the loader.
                if (!mView.isResume()){
                    return;
                }

                if (isFirstIn) {
                    mView.hideLoading();
                }

                if (data.getResultCode() == 0) {
                    setNewsListData(data.getData(),isRefresh);
                } else if (data.getResultCode() == 402){
                    mView.showNoMore();
                    LogUtil.i("没有新闻列表：ResultCode：" + data.getResultCode()
                            + "，ResultMsg：" + data.getResultMsg());
                } else {
                    // As on a failed request.
                    showLoadError(isFirstIn, isRefresh);
                    mView.showSnackbar(data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e){
                LogUtil.w("请求新闻列表失败", e);
                if (!mView.isResume()){
                    return;
                }
                showLoadError(isFirstIn, isRefresh);

            }
        });
    }

    /**
     * First load replaces the page with a failure view. Otherwise refresh and load-more each get
     * their own error indicator.
     */
    private void showLoadError(boolean isFirstIn, boolean isRefresh) {
        if (isFirstIn) {
            mView.showLoadFailure();
        }else if (isRefresh){
            mView.showRefreshError();
        }else {
            mView.showLoadMoreError();
        }
    }

    //友盟统计,用户标记每个栏目下的用户数
    private void statis(){
        MobclickAgent.onEvent(TanziApp.getInstance(), C.UmengEventId.CHANNEL_TAB_EVENT, "" + channel);
    }

    /*******************************************************
     * 根据服务器返回的新闻内容进行一些本地逻辑判断，然后操作view显示新闻列表
     *
     * @param newsList 服务器返回新闻列表对象 |__header : List<News> 头条新闻数据
     *                                      |__normal : List<News> 其他新闻数据
     *                                      |__page : String 当前页码
     *****************************************************/
    private void setNewsListData(NewsList newsList,boolean isRefresh) {
        if (newsList == null){
            mView.showNoMore();
            return;
        }
        List<News> header = newsList.getHeader();
        List<News> normal = newsList.getNormal();
        // Headers are shown on their own, so a page with headers but no normal items still reports
        // no more data.
        if (header != null && !header.isEmpty()) {
            mView.initHeader(header);
        }
        if (normal != null && !normal.isEmpty()) {
            // The page is compared as a string, so only the exact value "2" triggers the ad
            // request.
            if (channel == C.NewChannel.SELECT && newsList.getPage().equals("2") ){
                //推荐栏目第二页在第四条位置插入Plista广告
                requestPlistaAd(isRefresh,normal);

            }else {
                mView.addNews(normal,isRefresh);
            }
        } else {
            mView.showNoMore();
        }

    }

    //随机从Plista获取图文或者视频资源后再刷新新闻页面
    private void requestPlistaAd(final boolean isRefresh,final List<News> normal){
        // Math.random returns a value in [0, 1), so each ad kind is requested about half of the
        // time.
        if (Math.random() < 0.5){
            //获取图文广告
            requestPlistaGraphicNews(normal,isRefresh);

        }else {
            //获取视频广告
            requestPlistaVideoNews(normal,isRefresh);
        }
    }

    //获取图文版广告信息
    private void requestPlistaGraphicNews(final List<News> normal,final boolean isRefresh){
        // The same client id fills both the ifa and the clientid query parameters.
        String macID = PlistaUtil.getClientId();
        //请求Plista广告获取地址
        String url = "http://farm-cn.plista.com/recommendation/?publickey=YOUR_PLISTA_PUBLIC_KEY" +
                "&widgetname=app_android&image[width]=640&image[height]=360&count=1&adcount=1&image[crop]=1" +
                "&imptrackers=1&ifa=" +
                macID +
                "&clientid=" +
                macID;
        //获取外网ip
        String outIp = PlistaUtil.getOutIp();
        //头部X-Forwarded-For键值对值的格式
        String forwardedValue ="for=" +
                PlistaUtil.getIntIp() +
                ";proto=http;by=" +
                outIp;

        //创建头部键值对容器
        HashMap<String,String> header = new HashMap<>();
        //添加头部键值对
        header.put("User-Agent",PlistaUtil.getUserAgent());
        header.put("Accept","application/json");
        header.put("Content-Type","application/json");
        // Built from the internal and the outer IP as "for=<internal>;proto=http;by=<outer>". The
        // outer IP is also sent alone in Forwarded.
        header.put("X-Forwarded-For",forwardedValue);
        header.put("Forwarded",outIp);
        mModel.requestPlistGraphicData(header, url, new OnRequestListener<List<PlistaGraphicData>>() {
            @Override
            public void onStart() {
                LogUtil.i("开始请求Plista广告图文数据");
            }

            @Override
            public void onSuccess(List<PlistaGraphicData> data) {
                LogUtil.i("获取plista图文广告数据成功");
                // Only the first returned item is used, even if several come back.
                if (data != null && !data.isEmpty()){
                    PlistaGraphicData plistaData=data.get(0);
                    //调用跟踪地址
                    List<String> trackList = plistaData.getImptrackers();
                    if (trackList != null && !trackList.isEmpty()) {
                        for (String url : trackList) {
                            // Every impression tracker is requested before the item is inserted.
                            // Tracking results never affect the list.
                            trackPlistaGraphic(url);
                        }
                    }
                    //把Plista图文广告添加到新闻列表中
                    News plistData=new News();
                    plistData.setArticleType(C.NewsType.PLISTA_GRAPHIC_AD);
                    plistData.setImageUrl(plistaData.getImg());
                    plistData.setNewsTitle(plistaData.getTitle());
                    plistData.setContentUrl(plistaData.getUrl());
                    plistData.setNewsId("plista_graphic_ad");
                    // Inserts at index 3, the fourth slot, when the page has at least three items.
                    // For example, with 2 items min(3, 2) is 2 and the ad is appended at the end.
                    normal.add(Math.min(3, normal.size()),plistData);
                }
                // Runs whether or not an item came back, so the page reaches the view once the ad
                // request ends.
                mView.addNews(normal,isRefresh);
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.e("Plist图文广告获取失败",e);
                 // A failed ad request still shows the page, just without an ad.
                 mView.addNews(normal,isRefresh);
            }
        });
    }

    //触发图文广告跟踪地址
    private void trackPlistaGraphic(String url){
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread, where it is only logged.
        PlistaRetrofit.getInstance().getTrackApiService()
                .trackEvent(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("plista图文广告跟踪监测链接调用失败",e);
                    }

                    @Override
                    public void onNext(String s) {
                        LogUtil.i("plista图文广告跟踪监测链接调用成功");
                    }
                });
    }

    //获取视频版Plista广告信息
    private void requestPlistaVideoNews(final List<News> normal,final boolean isRefresh){
        //先创建一个请求头
        HashMap<String,String> header = new HashMap<>();
        String url="http://farm-cn.plista.com/video/vast/?"
                +"publickey=YOUR_PLISTA_PUBLIC_KEY&widgetname=app_android&vastver=3.0&infeed"
                +"&clientid="
                +PlistaUtil.getClientId();
        // The header map is sent empty for video requests.
        mModel.requestPlistVideoData(header,url, new OnRequestListener<PlistVideoData>() {
            @Override
            public void onStart() {
                LogUtil.i("开始请求Plista广告视频数据");
            }

            @Override
            public void onSuccess(PlistVideoData data) {
                LogUtil.i("Plista视频数据请求成功");

                //给Plista视频数据添加articleType和newId参数
                data.setArticleType(C.NewsType.PLISTA_VIDEO_AD);
                data.setNewsId("plista_video_ad");
                // PlistVideoData goes into the same List<News>, so it is a News subtype and is
                // shown through the same addNews call. It is placed by the same index rule as the
                // graphic ad.
                normal.add(Math.min(3, normal.size()),data);
                 mView.addNews(normal,isRefresh);
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.e("Plista视频数据请求失败",e);
                mView.addNews(normal,isRefresh);
            }
        });
    }

    /**
     * No listener is passed for this call or for the video count below, so neither success nor
     * failure reaches the view.
     */
    @Override
    public void postQuiz(String quizId, String quizAnswer) {
        //答题
        mModel.submitQuizResult(quizId,quizAnswer);
    }

    @Override
    public void postVideoSeeCount(String newsId) {
        //视频播放次数
        mModel.submitVideoSeeCount(newsId);
    }
}
