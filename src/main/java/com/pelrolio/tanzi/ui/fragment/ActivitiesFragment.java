/*
 * Shows the activities list: a recycler wrapper with load-more, a LoadView for whole-page loading
 * states, and an optional image header. onCreateView binds and configures the views, then
 * onViewCreated starts the presenter, so setPresenter must be called before the view is created.
 * The presenter drives the screen through the contract methods (loading states, errors, the ad
 * header and list items). Scroll and pull gestures go back to it through loadMore and onRefresh.
 * Item taps are captured but do nothing.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.bean.ActivityAd;
import com.pelrolio.tanzi.bean.ActivityEntity;
import com.pelrolio.tanzi.contract.ActivitiesContract;
import com.pelrolio.tanzi.http.ImageLoader;
import com.pelrolio.tanzi.ui.adapter.ActivitiesAdapter;
import com.pelrolio.tanzi.ui.adapter.ItemTouchListenerAdapter;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.ultimaterecyclerview.uiutils.ScrollSmoothLineaerLayoutManager;
import com.pelrolio.tanzi.util.LogUtil;
import com.pelrolio.tanzi.util.NetworkUtil;
import com.pelrolio.tanzi.util.ScreenUtil;
import com.pelrolio.tanzi.util.SnackbarUtil;
import com.pelrolio.tanzi.widget.LoadView;

import java.util.List;

/**
 * 功能：活动Fragment
 */
public class ActivitiesFragment extends BaseFragment implements ActivitiesContract.View,
        UltimateRecyclerView.OnLoadListener, ItemTouchListenerAdapter.RecyclerViewOnItemClickListener {

    /**
     * Filled by ButterKnife.bind in onCreateView; the list, the ad header and the load-more footer
     * all live in this widget.
     */
    @BindView(R.id.url_activities)
    UltimateRecyclerView mUrl;
    @BindView(R.id.lv_activities)
    LoadView mLv;
    /**
     * Created in initViews; it receives every batch passed to addActivities and holds the custom
     * load-more view.
     */
    private ActivitiesAdapter mAdapter;
    /**
     * Injected through setPresenter and first used in onViewCreated, so it must be set before
     * then.
     */
    private ActivitiesContract.Presenter mPresenter;

    public static ActivitiesFragment newInstance() {
        return new ActivitiesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_activities, container, false);
        // Binding has to come before initViews, which dereferences mUrl.
        ButterKnife.bind(this, root);

        initViews();

        return root;
    }

    private void initViews() {
        mUrl.setHasFixedSize(false);
        ScrollSmoothLineaerLayoutManager layoutManager = new ScrollSmoothLineaerLayoutManager(mActivity, RecyclerView
                .VERTICAL, false, 300);
        mUrl.setLayoutManager(layoutManager);
        mAdapter = new ActivitiesAdapter(mActivity);
        mUrl.setAdapter(mAdapter);

        // Turns on load-more; the footer inflated next is handed to the adapter as its load-more
        // view.
        mUrl.enableLoadmore();
        //添加无数据动画布局
        View customLoading = LayoutInflater.from(mActivity).inflate(R.layout.lay_load_more,
                mUrl.mRecyclerView, false);
        mAdapter.setCustomLoadMoreView(customLoading);

        mUrl.setOnLoadListener(this);
        // Row touches are routed to this fragment's onItemClick and onItemLongClick.
        mUrl.addOnItemTouchListener(new ItemTouchListenerAdapter(mUrl.mRecyclerView, this));
    }

    @Override
    public void setPresenter(ActivitiesContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the first data load; this throws if setPresenter was not called before the view
        // was created.
        mPresenter.start();
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The position arguments are ignored; which page comes next is left to the presenter.
        mPresenter.loadMoreActivities();
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshActivities();
    }

    @Override
    public void showLoading() {
        mLv.showLoadAnim();
    }

    @Override
    public void hideLoading() {
        mLv.showloadSuccess();
    }

    @Override
    public void showLoadFailure() {
        mLv.showLoadFailure();
    }

    @Override
    public void showRefreshError() {
        // Stops the refresh indicator first, then picks the message: with a network connection the
        // failure is reported as a timeout, and without one as being offline.
        mUrl.setRefreshing(false);
        if (NetworkUtil.isNetworkConnectivity(TanziApp.getInstance())) {
            showSnackbar("网络超时！");
        } else {
            showSnackbar("网络给跪了，请确认网络已连接！");
        }
    }

    @Override
    public void showLoadMoreError() {
        mUrl.notifyLoadError();
    }

    @Override
    public void showNoMore() {
        mUrl.showNoAnyMore();
    }

    @Override
    public void showSnackbar(String message) {
        SnackbarUtil.show(getView(), message);
    }

    @Override
    public void addActivityAd(final ActivityAd activityAd) {
        // Inflated against the inner RecyclerView without attaching, so it has layout params to
        // resize before setNormalHeader installs it.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_activities,
                mUrl.mRecyclerView, false);

        //动态设置头部广告大小
        int screenWidth = ScreenUtil.getScreenWidth(mActivity);
        float proportion = 5.0f;//比例
        // The header is one fifth of the screen width tall: a 1080 px wide screen gives 1080 / 5 =
        // 216 px, and the cast drops any fraction.
        int height = (int) (screenWidth / proportion);
        ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
        layoutParams.height = height;
        headerView.setLayoutParams(layoutParams);

        ImageView ivImg = headerView.findViewById(R.id.iv_header_activities_img);
        ImageLoader.load(mActivity, activityAd.getActivityTopAdImg(), ivImg, R.drawable.bg_image_foreground);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty ad URL makes the header tap do nothing; otherwise the URL is
                // opened with ACTION_VIEW by whichever app handles it.
                if (!TextUtils.isEmpty(activityAd.getActivityTopAdUrl())) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(activityAd.getActivityTopAdUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.e("点击活动顶部广告调整系统浏览器错误", e);
                        e.printStackTrace();
                    }
                }
            }
        });
        mUrl.setNormalHeader(headerView);
    }

    @Override
    public void addActivities(List<ActivityEntity> newActivityEntities, boolean isRefresh) {
        // isRefresh is passed through so the adapter can tell a refreshed list from a further
        // page.
        mAdapter.addActivityEntities(newActivityEntities, isRefresh);
    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip view updates once the fragment is no longer attached to its
        // activity.
        return isAdded();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        //活动模块不做动作
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View view, int position) {
        // Long press reuses the click handler, so it does nothing either.
        onItemClick(parent, view, position);
    }

}
