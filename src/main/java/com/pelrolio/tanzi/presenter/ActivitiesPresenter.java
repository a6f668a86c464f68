/*
 * Drives the activities list screen: start, refresh and load more all funnel into loadActivities
 * with two flags, and its listener turns the model's callbacks into view calls. The model keeps
 * the paging state, which a refresh resets. The result code of each BaseData decides between
 * adding items, ending the list or showing an error, and every result callback first checks that
 * the view is still active.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.Activities;
import com.pelrolio.tanzi.bean.ActivityAd;
import com.pelrolio.tanzi.bean.ActivityEntity;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.contract.ActivitiesContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.ActivitiesModel;
import com.pelrolio.tanzi.util.LogUtil;

import java.util.List;

public class ActivitiesPresenter implements ActivitiesContract.Presenter {

    private ActivitiesContract.View mView;
    private ActivitiesContract.Model mModel;

    /**
     * Building the presenter also registers it with the view, so the view must already exist; the
     * model is always a new ActivitiesModel.
     */
    public ActivitiesPresenter(ActivitiesContract.View mView) {
        this.mView = mView;
        mModel = new ActivitiesModel();
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        loadActivities(true, true);
    }

    @Override
    public void loadMoreActivities() {
        loadActivities(false, false);
    }

    @Override
    public void refreshActivities() {
        loadActivities(false, true);

    }

    /**
     * isFirstIn drives the full-screen loading and failure states; isRefresh resets paging and
     * tells the view to replace rather than append. For example, a pull-to-refresh passes (false,
     * true): no loading overlay, paging reset, and a network failure calls showRefreshError.
     */
    private void loadActivities(final boolean isFirstIn, final boolean isRefresh) {
        mModel.requestActivities(new OnRequestListener<BaseData<Activities>>() {
            @Override
            public void onStart() {
                if (isFirstIn) {
                    mView.showLoading();
                }
                if (isRefresh) {
                    mModel.reSetRequestParams();
                }
            }

            @Override
            public void onSuccess(final BaseData<Activities> data) {
                // Returns before hiding the loading state as well, so a view that went inactive
                // during the request is not touched at all.
                if (!mView.isActive()) return;
                if (isFirstIn) {
                    mView.hideLoading();
                }
                if (data.getResultCode() == 0) {
                    setActivities(data.getData(), isRefresh);
                } else if (data.getResultCode() == 402) {
                    mView.showNoMore();
                    LogUtil.i("没有活动了：ResultCode：" + data.getResultCode() + "，ResultMsg：" + data.getResultMsg());
                } else {
                    // Any code other than 0 or 402 shows a load-more error and the server message,
                    // whatever the flags are.
                    mView.showLoadMoreError();
                    mView.showSnackbar(data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("请求活动列表失败", e);
                if (!mView.isActive()) return;
                if (isFirstIn) {
                    mView.showLoadFailure();
                } else if (isRefresh) {
                    mView.showRefreshError();
                } else {
                    mView.showLoadMoreError();
                }
            }
        });
    }

    private void setActivities(final Activities activities, final boolean refresh) {
        // A null payload is handled like an empty page and ends the list.
        if (activities == null) {
            mView.showNoMore();
        } else {
            List<ActivityAd> activityAds = activities.getActivityAds();
            List<ActivityEntity> activityEntities = activities.getActivityEntities();
            if (activityAds != null && !activityAds.isEmpty()) {
                // 只显示第一个活动广告
                mView.addActivityAd(activityAds.get(0));
            }
            if (activityEntities == null || activityEntities.isEmpty()) {
                mView.showNoMore();
            } else {
                mView.addActivities(activityEntities, refresh);
            }
        }
    }

}
