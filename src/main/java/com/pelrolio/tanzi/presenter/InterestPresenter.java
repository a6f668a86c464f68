/*
 * Drives an interest-selection screen. The view hands in chosen item ids through
 * saveSelectedItems, which keeps a sorted copy in mSelectedItems and passes the list to the model.
 * updateTilte and goNext read that copy to pick a button label and the next screen, and
 * submitSelectedItems sends it to the server. start only pushes the model's stored ids to the view
 * and leaves mSelectedItems empty, so labels and navigation reflect no selection until
 * saveSelectedItems runs. Whether TanziConfig already has the interest feature recorded decides
 * which label pair and which exit path apply.
 */
package com.pelrolio.tanzi.presenter;

import com.pelrolio.tanzi.bean.BaseData;
import com.pelrolio.tanzi.config.TanziConfig;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.contract.InterestContract;
import com.pelrolio.tanzi.http.OnRequestListener;
import com.pelrolio.tanzi.model.InterestModel;
import com.pelrolio.tanzi.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InterestPresenter implements InterestContract.Presenter{

    private InterestContract.View mView;
    private InterestContract.Model mModel;

    /**
     * Latest selection, sorted; it is cleared and refilled on each save and is never handed out to
     * the caller.
     */
    private List<Integer> mSelectedItems;

    public InterestPresenter(InterestContract.View view){
        mView = view;
        mModel = new InterestModel();
        mView.setPresenter(this);
        mSelectedItems = new ArrayList<>();
    }

    @Override
    public void start(){
        List<Integer> selectedItems = mModel.getSelectedItems();
        if (selectedItems != null && !selectedItems.isEmpty()){
            mView.setSelectedItems(selectedItems);
        }
    }

    @Override
    public void updateTilte() {
        String title;
        boolean hasGuideVersion = TanziConfig.getInstance().hasFeature(C.FEATURE_INTEREST);
        if (!mSelectedItems.isEmpty()){
            // Two flags pick one of four labels. With the feature recorded, a non-empty selection
            // gets the first label of one pair and an empty selection the second. Before the
            // feature is recorded, the other pair is used in the same way.
            title = hasGuideVersion ? "确定" : "开始阅读吧";
        }else {
            title = hasGuideVersion ? "取消" : "跳过";
        }
        mView.changeTitle(title);
    }

    @Override
    public void saveSelectedItems(List<Integer> selectedItems) {
        // Sorts the caller's list in place, so the view's own list is reordered too and the model
        // receives the same order.
        Collections.sort(selectedItems);
        mSelectedItems.clear();
        mSelectedItems.addAll(selectedItems);
        mModel.saveSelectedItems(selectedItems);
    }

    @Override
    public void submitSelectedItems() {

        mModel.submitSelectedItems(mSelectedItems, new OnRequestListener<BaseData<Object>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseData<Object> data) {
                if (data.getResultCode() == 0){
                    LogUtil.i("提交兴趣成功");
                }else {
                    if (mView.isActive()){
                        mView.showSnackbar(data.getResultMsg());
                    }
                    LogUtil.i("提交兴趣点失败：" + data.getResultMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                LogUtil.w("提交兴趣失败",e);
            }
        });
    }

    @Override
    public void goNext() {
        //检测本地是否已记录兴趣功能
        TanziConfig config = TanziConfig.getInstance();
        // Only the first pass records and saves the feature. Later goNext and updateTilte calls
        // therefore take the feature-recorded branches.
        if (!config.hasFeature(C.FEATURE_INTEREST)){
            //首次进入，记录兴趣功能并保存
            config.saveFeature(C.FEATURE_INTEREST);
            config.save();

            mView.goMain();
        }else if (!mSelectedItems.isEmpty()){
            //兴趣已选择，提示后直接退出
            mView.showToast("兴趣已选择，去首页看看吧");
            mView.finish();
        }else {
            mView.finish();
        }
    }
}
