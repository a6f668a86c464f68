/*
 * Drives a praise list screen through three load modes that share one private load routine: start
 * shows a full-screen loading state, refresh resets the model's request parameters, and loadMore
 * does neither. Each request's callback first checks that the view is still active. It then sends
 * server errors to a snackbar and list data to loadSuccess, which picks an empty state, a no-more
 * marker or passes the rows to the view.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.PraiseList;
import com.pelrolio.tanzi.contract.PraiseContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.PraiseModel;
import com.pelrolio.tanzi.util.LogUtil;

public class PraisePresenter implements PraiseContract.Presenter {

    private PraiseContract.View mView;
    private PraiseContract.Model mModel;

    public PraisePresenter(PraiseContract.View mView) {
        this.mView = mView;
        mModel = new PraiseModel();
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        load(true, true);
    }

    @Override
    public void loadMore() {
        load(false, false);
    }

    @Override
    public void refresh() {
        load(false, true);
    }

    /**
     * The two flags encode the caller: start passes (true, true), refresh passes (false, true) and
     * loadMore passes (false, false), so the pair (true, false) is never passed.
     */
    private void load(final boolean isFirstIn, final boolean isRefresh) {
        mModel.loadPraise(new OnRequestListener<BaseData<PraiseList>>() {
            @Override
            public void onStart() {
                if (isFirstIn) {
                    mView.showLoading();
                }
                if (isRefresh) {
                    // Start and refresh rebuild the model's request parameters here, while
                    // loadMore leaves them as they are.
                    mModel.resetRequestParmas();
                }
            }

            @Override
            public void onSuccess(BaseData<PraiseList> data) {
                // Results that arrive after the view is no longer active are dropped, so no UI
                // call reaches a closed screen.
                if (!mView.isActive()) {
                    return;
                }
                if (isFirstIn) {
                    mView.showLoadSuccess();
                }
                // A result code of 0 marks success; any other code shows the server's message and
                // leaves the list untouched.
                if (data.getResultCode() == 0) {
                    LogUtil.i("赞列表请求成功！");
                    loadSuccess(data, isFirstIn, isRefresh);
                } else {
                    LogUtil.i("赞列表请求失败：" + data.getResultMsg());
                    mView.showSnackBar(data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("赞列表请求失败", e);
                if (!mView.isActive()) {
                    return;
                }
                // The first load swaps the whole screen to a failure state; later loads keep the
                // current list and report the error by snackbar for a refresh or by the load-more
                // failure marker.
                if (isFirstIn) {
                    mView.showLoadFailure();
                } else {
                    if (isRefresh) {
                        mView.showSnackBar("网络异常！");
                    } else {
                        mView.loadMoreFailure();
                    }
                }
            }
        });
    }

    private void loadSuccess(BaseData<PraiseList> data, boolean isFirstIn, boolean isRefresh) {
        // Null data, a null list and an empty list all count as no results.
        if (data == null || data.getData() == null || data.getData().getPraises() == null || data.getData().getPraises().isEmpty()) {
            // On the first load or a refresh, no results means the empty state. On loadMore it
            // means the end was reached. Example: loadMore gives isFirstIn false and isRefresh
            // false, so shoNoMore runs.
            if (isFirstIn) {
                mView.showEmpty();
            } else {
                if (isRefresh) {
                    mView.showEmpty();
                } else {
                    mView.shoNoMore();
                }
            }
        } else {
            // isRefresh is passed along so the view can tell a refresh result from a load-more
            // page.
            mView.addPraises(data.getData().getPraises(), isRefresh);
        }
    }
}
