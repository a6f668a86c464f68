package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

/**
 * MyLikeFragment offline with nothing loaded: shows the network-error view; a tap on it loads the
 * likes anew.
 */
class LikeRetryTask implements Runnable, View.OnClickListener {

    private final MyLikeFragment fragment;

    LikeRetryTask(MyLikeFragment fragment) {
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
