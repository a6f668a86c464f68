/*
 * Backs the discovery page: start has the view set up its news list, and requestBanner separately
 * fetches the activity banner and shows it when one is returned.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.Banner;
import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.contract.FindContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.FindModel;
import com.pelrolio.tanzi.util.LogUtil;

public class FindPresenter implements FindContract.Presenter {

    private FindContract.View mView;
    private FindContract.Model mModel;

    public FindPresenter(FindContract.View mView) {
        this.mView = mView;
        mModel = new FindModel();
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.initNewsList();
    }

    /**
     * Only the payload is checked, not the result code. While the view is active a non-null Banner
     * is shown and a null one is logged with the server message; a network failure is only logged.
     */
    @Override
    public void requestBanner() {
        mModel.requestActivityBanner(new OnRequestListener<BaseData<Banner>>() {
            @Override
            public void onStart() {
                LogUtil.i("开始请求活动Banner图...");
            }

            @Override
            public void onSuccess(BaseData<Banner> data) {
                if (mView.isActive()) {
                    Banner banner = data.getData();
                    if (banner != null) {
                        LogUtil.i("活动Banner图请求成功.");
                        mView.showBanner(banner);
                    } else {
                        LogUtil.i("发现页活动banner图获取失败：" + data.getResultMsg());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("活动Banner获取失败", e);
            }
        });
    }

}
