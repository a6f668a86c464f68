/*
 * Shows a paged list of Notice items as the view side of NoticeContract. The presenter pushes
 * loading states, pages, errors and end-of-list signals in through the View methods, and the
 * fragment sends user actions back to it. Once ButterKnife has bound the recycler and load view,
 * init wires the adapter, the load-more footer and the listeners, then calls the presenter's
 * start. Reaching the list end calls loadMore, pull-to-refresh calls refresh and the reload button
 * repeats start, so these events assume a presenter was set. Tapping a row reaches openDetail
 * through the adapter callback.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.bean.Notice;
import com.pelrolio.tanzi.contract.NoticeContract;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.adapter.NoticeAdapter;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.ultimaterecyclerview.uiutils.ScrollSmoothLineaerLayoutManager;
import com.pelrolio.tanzi.util.SnackbarUtil;
import com.pelrolio.tanzi.widget.LoadView;

import java.util.List;

public class NoticeFragment extends BaseFragment implements NoticeContract.View, UltimateRecyclerView.OnLoadListener,
        LoadView.OnClickReLoadListener, NoticeAdapter.OpenNoticeDetailCallBack {

    @BindView(R.id.urv_notice)
    UltimateRecyclerView mUrv;

    @BindView(R.id.lv_notice)
    LoadView mLv;

    private NoticeContract.Presenter mPresenter;
    private NoticeAdapter mAdapter;


    public static NoticeFragment newInstance() {
        return new NoticeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_notice, container, false);
        // Fills mUrv and mLv through NoticeFragment_ViewBinding; both stay null until this runs,
        // which is why init waits for onViewCreated.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void setPresenter(NoticeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * The layout manager and adapter are set before load-more is enabled. The footer is inflated
     * against the inner RecyclerView with attachToRoot false, so it gets layout params for that
     * parent without being added to it; the adapter then owns it.
     */
    private void init() {
        mUrv.setHasFixedSize(false);
        mAdapter = new NoticeAdapter(mActivity);
        ScrollSmoothLineaerLayoutManager layoutManager = new ScrollSmoothLineaerLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false, 300);
        mUrv.setLayoutManager(layoutManager);
        mUrv.setAdapter(mAdapter);
        mUrv.enableLoadmore();
        mUrv.setEmptyView(R.layout.view_empty_notice);
        View customLoadMoreView = LayoutInflater.from(mActivity).inflate(R.layout.lay_load_more, mUrv.mRecyclerView, false);
        mAdapter.setCustomLoadMoreView(customLoadMoreView);
        mAdapter.setCallBack(this);
        // The fragment is its own load, reload and item-click listener, so every user action ends
        // in one of the methods below.
        mUrv.setOnLoadListener(this);
        mLv.setOnClickReLoadListener(this);
        // start only runs when setPresenter was called before the view was created; otherwise the
        // list stays in its initial state until a reload click.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public boolean isActive() {
        // isAdded is false before attachment and after removal, so isActive is false in those
        // windows too.
        return isAdded();
    }

    @Override
    public void showLoading() {
        mLv.showLoadAnim();
    }

    @Override
    public void showLoadSuccess() {
        mLv.showloadSuccess();
    }

    @Override
    public void showLoadFailure() {
        mLv.showLoadFailure();
    }

    @Override
    public void loadMoreFailure() {
        mUrv.notifyLoadError();
    }

    @Override
    public void showSnackBar(String message) {
        SnackbarUtil.show(getView(), message);
    }

    @Override
    public void showEmpty() {
        mUrv.showEmptyView();
    }

    @Override
    public void shoNoMore() {
        mUrv.showNoAnyMore();
    }

    @Override
    public void loadMore(int itemsBeforeMore, int maxLastVisiblePosition) {
        // The two position arguments are ignored. The presenter's loadMore receives no position
        // from here, so any paging state is not kept in this fragment.
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }

    @Override
    public void onClickReload() {
        // Reload repeats the first load rather than refresh, showing the load view states again.
        mPresenter.start();
    }

    @Override
    public void addNotices(List<Notice> notices, boolean isLoadMore) {
        // The list and the isLoadMore flag go to the adapter unchanged; this fragment keeps no
        // copy of the items.
        mAdapter.addNotices(notices, isLoadMore);
    }

    @Override
    public void openDetail(String id) {
        // Starts DetailActivity with the id the adapter reported, using the host activity as
        // context.
        DetailActivity.startedBy(mActivity, id);
    }

}
