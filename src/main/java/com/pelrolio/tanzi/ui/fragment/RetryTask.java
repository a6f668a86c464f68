package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

import com.pelrolio.tanzi.ui.base.BaseFragment;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;

/**
 * A list fragment offline with nothing loaded: shows the network-error view; a tap on it loads the
 * list anew.
 */
abstract class RetryTask<F extends BaseFragment & UltimateRecyclerView.OnLoadListener> implements Runnable, View.OnClickListener {

    private final F fragment;

    RetryTask(F fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showRetry(true, this);
    }

    @Override
    public void onClick(View v) {
        fragment.onRefresh();
    }
}
