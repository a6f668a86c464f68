/*
 * Loads the user's collected news page by page and deletes single entries, passing each model
 * callback on to the view. There is no refresh path: loadCollectNews takes only isFirstIn, so the
 * first call shows the full-screen loading and failure states and every later call is a load more.
 * Video watch counts go straight to the model with no callback.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.CollectList;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.contract.CollectContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.CollectModel;
import com.pelrolio.tanzi.util.LogUtil;

import java.util.List;

public class CollectPresenter implements CollectContract.Presenter {

    private CollectContract.View mView;
    private CollectContract.Model mModel;

    public CollectPresenter(CollectContract.View mView) {
        this.mView = mView;
        mModel = new CollectModel();
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        loadCollectNews(true);
    }

    @Override
    public void loadMoreCollectNews() {
        loadCollectNews(false);
    }

    @Override
    public void postVideoSeeCount(String newsId) {
        mModel.submitVideoSeeCount(newsId);
    }

    /**
     * isFirstIn is true only from start(); loadMoreCollectNews passes false, so a failed later
     * page shows a load-more error instead of the full-screen failure.
     */
    private void loadCollectNews(final boolean isFirstIn) {
        mModel.requestCollectNews(new OnRequestListener<BaseData<CollectList>>() {
            @Override
            public void onStart() {
                if (isFirstIn) {
                    mView.showLoading();
                }
            }

            @Override
            public void onSuccess(BaseData<CollectList> data) {
                if (!mView.isActive()) return;
                if (isFirstIn) {
                    mView.hideLoading();
                }
                // Result code 0 adds items, 402 marks the end of the list, and any other code
                // shows a load-more error with the server message.
                if (data.getResultCode() == 0) {
                    LogUtil.i("收藏列表加载成功");
                    addCollectNews(data.getData(), isFirstIn);
                } else if (data.getResultCode() == 402) {
                    mView.showNoMore();
                    LogUtil.i("没有更多收藏的News了：ResultCode：" + data.getResultCode() + "，ResultMsg：" + data.getResultMsg());
                } else {
                    LogUtil.i("收藏列表加载失败：" + data.getResultMsg());
                    mView.showLoadMoreError();
                    mView.showSnackBar(data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("收藏列表加载失败", e);
                if (!mView.isActive()) return;
                if (isFirstIn) {
                    mView.showLoadFailure();
                } else {
                    mView.showLoadMoreError();
                }
            }
        });
    }

    /**
     * Separates an empty first page from an exhausted later page. With no items, a first load
     * shows the no-collections state, while a load more only shows the end of the list. A null
     * CollectList counts as empty.
     */
    private void addCollectNews(final CollectList collectList, final boolean isFirstIn) {
        List<News> newsList = collectList == null ? null : collectList.getNewsList();
        if (newsList == null || newsList.isEmpty()) {
            if (isFirstIn) {
                mView.showNoCollectNews();
            } else {
                mView.showNoMore();
            }
        } else {
            mView.addCollectNews(newsList);
        }
    }

    /**
     * Unlike the loading callbacks, these call the view whether or not it is active. A network
     * failure passes a fixed network-error message instead of the server's.
     */
    @Override
    public void removeCollectNews(final String newsId) {
        mModel.deleteCollectNews(newsId, new OnRequestListener<BaseData<Object>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(BaseData<Object> data) {
                if (data.getResultCode() == 0) {
                    mView.removeCollectNewsSuccess();
                    LogUtil.i("删除收藏News(NewsId：" + newsId + ")成功！");
                } else {
                    mView.removeCollectNewsFailure(data.getResultMsg());
                    LogUtil.i("删除收藏News(NewsId：" + newsId + ")失败：" + data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mView.removeCollectNewsFailure("网络异常！");
                LogUtil.w("删除收藏News(NewsId：" + newsId + ")失败", e);
            }
        });
    }

}
