/*
 * Shows a paged list of Praise items as the view side of PraiseContract. The presenter drives the
 * load view, the list contents and the end-of-list and error states through the View methods. User
 * actions go back the other way: reaching the list end calls loadMore, pull-to-refresh calls
 * refresh and the reload button calls start. init runs after ButterKnife binding, sets up the
 * recycler and footer, and starts the presenter right away.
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
import com.pelrolio.tanzi.bean.Praise;
import com.pelrolio.tanzi.contract.PraiseContract;
import com.pelrolio.tanzi.ui.adapter.PraiseAdapter;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.ultimaterecyclerview.uiutils.ScrollSmoothLineaerLayoutManager;
import com.pelrolio.tanzi.util.SnackbarUtil;
import com.pelrolio.tanzi.widget.LoadView;

import java.util.List;

public class PraiseFragment extends BaseFragment implements PraiseContract.View, UltimateRecyclerView.OnLoadListener,
                                                            LoadView.OnClickReLoadListener {
    @BindView(R.id.urv_praise)
    UltimateRecyclerView mUrv;
    
    @BindView(R.id.lv_praise)
    LoadView mLv;

    private PraiseContract.Presenter mPresenter;
    private PraiseAdapter mAdapter;


    public static PraiseFragment newInstance() {
        return new PraiseFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_praise, container, false);
        // Binding fills mUrv and mLv; init in onViewCreated depends on this having run.
        ButterKnife.bind(this, root);
        return root;
    }
    
    @Override
    public void setPresenter(PraiseContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * The footer view is inflated with the inner RecyclerView as parent but not attached, so it
     * carries matching layout params when the adapter shows it.
     */
    private void init() {
        mUrv.setHasFixedSize(false);
        mAdapter = new PraiseAdapter(mActivity);
        ScrollSmoothLineaerLayoutManager layoutManager = new ScrollSmoothLineaerLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false, 300);
        mUrv.setLayoutManager(layoutManager);
        mUrv.setAdapter(mAdapter);
        mUrv.enableLoadmore();
        mUrv.setEmptyView(R.layout.view_empty_praise);
        View customLoadMoreView = LayoutInflater.from(mActivity).inflate(R.layout.lay_load_more, mUrv.mRecyclerView, false);
        mAdapter.setCustomLoadMoreView(customLoadMoreView);
        mUrv.setOnLoadListener(this);
        mLv.setOnClickReLoadListener(this);
        // start is called without a null check, so setPresenter must run before the view is
        // created or this throws a NullPointerException.
        mPresenter.start();
    }

    @Override
    public boolean isActive() {
        // Returns false before the fragment is attached and after it is removed.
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
        // Item positions are not passed on; the presenter chooses the next page itself.
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }

    @Override
    public void onClickReload() {
        // A reload click restarts the whole load, not a refresh.
        mPresenter.start();
    }

    @Override
    public void addPraises(List<Praise> praises, boolean isLoadMore) {
        // Forwards the page and the append flag to the adapter; no item list is held here.
        mAdapter.addPraise(praises, isLoadMore);
    }

}
