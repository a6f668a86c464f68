/*
 * Loads the notice list page by page. start, refresh and loadMore call load with (true, true),
 * (false, true) and (false, false). Refresh paths reset the model's request parameters, and
 * responses that arrive after the view turns inactive are dropped. A zero result code hands the
 * data to loadSuccess, which either adds notices or shows an empty or end-of-list state.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.bean.NoticeList;
import com.pelrolio.tanzi.contract.NoticeContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.NoticeModel;
import com.pelrolio.tanzi.util.LogUtil;

public class NoticePresenter implements NoticeContract.Presenter {

    private NoticeContract.View mView;
    private NoticeContract.Model mModel;

    public NoticePresenter(NoticeContract.View view){
        mView = view;
        mModel = new NoticeModel();
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        load(true,true);
    }

    @Override
    public void refresh() {
        load(false,true);
    }

    @Override
    public void loadMore() {
        load(false,false);
    }

    private void load(final boolean isFirstIn,final boolean isRefresh){

        mModel.loadNotices(new OnRequestListener<BaseData<NoticeList>>() {
            @Override
            public void onStart() {
                if (isFirstIn){
                    mView.showLoading();
                }
                if (isRefresh){
                    mModel.resetRequestParmas();
                }
            }

            @Override
            public void onSuccess(BaseData<NoticeList> data) {
                if (!mView.isActive()) return;

                if (isFirstIn){
                    // On first load, the loading state is cleared as soon as any response arrives,
                    // before the result code is checked.
                    mView.showLoadSuccess();
                }

                if (data.getResultCode() == 0){
                    LogUtil.i("通知列表请求成功！");
                    loadSuccess(data,isFirstIn,isRefresh);
                }else {
                    LogUtil.i("通知列表请求失败：" + data.getResultMsg());
                    // A non-zero code shows the server message the same way for all three load
                    // kinds.
                    mView.showSnackBar(data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("通知列表请求失败",e);
                if (!mView.isActive()) return;

                if (isFirstIn){
                    mView.showLoadFailure();
                }else if (isRefresh){
                    // Refresh failures only show a snackbar, so the current list stays on screen.
                    mView.showSnackBar("网络异常！");
                }else {
                    mView.loadMoreFailure();
                }
            }
        });
    }

    private void loadSuccess(BaseData<NoticeList> data,boolean isFirstIn,boolean isRefresh){
        // A null at any step of the chain, or an empty notice list, counts as no data.
        if (data == null || data.getData() == null || data.getData().getNotices() == null || data.getData().getNotices().isEmpty()){
            if (isFirstIn){
                mView.showEmpty();
            }else if (isRefresh){
                mView.showEmpty();
            }else {
                // Only load-more reports the end of the list; first load and refresh both show the
                // empty state.
                mView.shoNoMore();
            }
        }else {
            mView.addNotices(data.getData().getNotices(),isRefresh);
        }
    }
}
