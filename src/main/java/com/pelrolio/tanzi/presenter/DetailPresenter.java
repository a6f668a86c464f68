/*
 * Fetches a news item's detail, sends collect requests and reports news; each is one model call
 * whose listener updates the view. start does nothing, so the view must call getNewsDetail itself
 * with an id. Only the detail callback checks that the view is active, and its errors are logged
 * but not shown.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.contract.DetailContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.DetailModel;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.ToastUtil;

public class DetailPresenter implements DetailContract.Presenter {
    private DetailContract.View mView;
    private DetailContract.Model mModel;

    public DetailPresenter(DetailContract.View mView) {
        this.mModel = new DetailModel();
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void getNewsDetail(String newsId) {
        mModel.postDetail(newsId, new OnRequestListener<BaseData<News>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseData<News> data) {
                if (data.getResultCode() == 0) {
                    LogUtil.i("PostDetail获取文章详情成功");
                    if (mView.isActive()) {
                        mView.showNewsDetail(data.getData());
                    }
                } else {
                    LogUtil.i("PostDetail获取文章详情失败：" + data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("获取文章详情PostDetail失败", e);
            }
        });
    }

    /**
     * isCollect changes only the onStart log text. The request always goes through the same model
     * call with newsId, and the view gets true with a success message only for result code 0.
     */
    @Override
    public void collectNews(final boolean isCollect, String newsId) {
        mModel.collectNews(newsId, new OnRequestListener<BaseData<Object>>() {

            @Override
            public void onStart() {
                LogUtil.i(isCollect ? "添加收藏..." : "取消收藏...");
            }

            @Override
            public void onSuccess(final BaseData<Object> data) {
                if (data.getResultCode() == 0) {
                    LogUtil.i("添加收藏成功");
                    mView.showCollectResult(true, "收藏成功！");
                } else {
                    mView.showCollectResult(false, "收藏失败！");
                    LogUtil.i("添加收藏失败：" + data.getResultMsg());
                }
            }


            @Override
            public void onFailure(final Throwable e) {
                mView.showCollectResult(false, "收藏失败，请重试！");
                LogUtil.w("添加收藏失败", e);
            }
        });
    }

    @Override
    public void start() {

    }

    /**
     * onStart shows a reporting dialog, and both onSuccess and onFailure dismiss it, so every
     * outcome closes it. On success the server message is toasted only when data is non-null with
     * code 0; any other result toasts a fixed failure text, while a network failure is only
     * logged.
     */
    @Override
    public void reportNews(String newsId) {
        mModel.reportNews(newsId, new OnRequestListener<BaseData<Object>>() {
            @Override
            public void onStart() {
                mView.showReportingDialog();
            }

            @Override
            public void onSuccess(BaseData<Object> data) {
                LogUtil.i("举报文章成功");
                mView.dismissReportingDialog();
                if (data != null && data.getResultCode() == 0) {
                    ToastUtil.show(data.getResultMsg());
                } else {
                    ToastUtil.show("举报文章失败！");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.e("举报文章失败", e);
                mView.dismissReportingDialog();
            }
        });
    }

}
