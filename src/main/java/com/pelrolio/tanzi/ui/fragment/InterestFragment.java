/*
 * Handles interest selection: taps in the InterestView are saved through the presenter, which then
 * updates the skip button's title. The presenter starts while the view is created, so setPresenter
 * must run before that. A tap on skip submits the selection when a network is connected, and then
 * always moves on. goMain opens MainActivity and closes the host activity.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.contract.InterestContract;
import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.util.NetworkUtil;
import com.pelrolio.tanzi.util.SnackbarUtil;
import com.pelrolio.tanzi.util.ToastUtil;
import com.pelrolio.tanzi.widget.InterestView;

import java.util.List;

/**
 * 兴趣选择
 */
public class InterestFragment extends BaseFragment implements InterestContract.View, InterestView.OnItemClickListener {

    @BindView(R.id.tv_interest_skip)
    TextView mTvSkip;
    @BindView(R.id.iv_interest)
    InterestView mIv;

    private InterestContract.Presenter mPresenter;

    public static InterestFragment newInstance() {
        return new InterestFragment();
    }

    @Override
    public void setPresenter(InterestContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_interest, container, false);
        ButterKnife.bind(this, root);
        mIv.setOnItemClickListener(this);
        // Runs on every view creation and fails with a NullPointerException if setPresenter has
        // not been called.
        mPresenter.start();
        return root;
    }

    @Override
    public void setSelectedItems(List<Integer> selectedItems) {
        mIv.setItemSelected(selectedItems);
        // The title is refreshed after selections are applied, so it reflects the restored items.
        mPresenter.updateTilte();
    }

    @Override
    public boolean isActive() {
        // The fragment counts as active only while it is attached to an activity.
        return isAdded();
    }

    @OnClick(R.id.tv_interest_skip)
    public void onClick() {
        // When offline, the selection is not submitted and only a toast is shown; goNext below
        // runs in both cases.
        if (NetworkUtil.isNetworkConnectivity(TanziApp.getInstance())) {
            mPresenter.submitSelectedItems();
        } else {
            showToast("网络给跪了, 请确认网络已连接!");
        }
        mPresenter.goNext();
    }


    @Override
    public void onItemClick(List<Integer> newItems, int position, boolean isSelected) {
        mPresenter.saveSelectedItems(newItems);
        mPresenter.updateTilte();
    }


    @Override
    public void changeTitle(String title) {
        mTvSkip.setText(title);
    }

    @Override
    public void showSnackbar(String message) {
        SnackbarUtil.show(getView(), message);
    }

    @Override
    public void showToast(String message) {
        ToastUtil.show(message);
    }

    @Override
    public void goMain() {
        startActivity(MainActivity.class);
        // Ends the whole host activity rather than just this fragment, so MainActivity is left on
        // the back stack.
        finish();
    }

    @Override
    public void finish() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
