/*
 * Shows the news list for the select channel, using the list and loading views that NewsFragment
 * sets up. The presenter is supplied through setPresenter and is started from lazyLoad, not when
 * the view is created.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.contract.SelectContract;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.LoadView;

public class SelectFragment extends NewsFragment implements SelectContract.View {
    private SelectContract.Presenter mPresenter;

    public static SelectFragment newInstance() {
        return new SelectFragment();
    }

    @Override
    public void setPresenter(SelectContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain url_select and lv_select, and both are passed to NewsFragment's
        // setup before the view is returned.
        View view = inflater.inflate(R.layout.fragment_select, container, false);
        UltimateRecyclerView  urvSelect = view.findViewById(R.id.url_select);
        LoadView lvSelect = view.findViewById(R.id.lv_select);
        initUltimateRecyclerView(urvSelect);
        initLoadView(lvSelect);
        return view;
    }

    @Override
    protected void lazyLoad() {
        // If no presenter has been injected yet, an early lazyLoad does nothing instead of
        // throwing.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public boolean isActive() {
        return isResume();
    }

    @Override
    public void initNewsList() {
        getNewsListByChannel(C.NewChannel.SELECT);
    }
}
