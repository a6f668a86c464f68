package com.pelrolio.tanzi.ui.fragment;

import android.view.View;

/**
 * MessageFragment offline with nothing loaded: shows the network-error view; a tap on it loads the
 * messages anew.
 */
class MessageRetryTask implements Runnable, View.OnClickListener {

    private final MessageFragment fragment;

    MessageRetryTask(MessageFragment fragment) {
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
