package com.pelrolio.tanzi.ui.fragment;

/**
 * MyLikeFragment offline with nothing loaded: shows the network-error view; a tap on it loads the
 * likes anew.
 */
class LikeRetryTask extends RetryTask<MyLikeFragment> {

    LikeRetryTask(MyLikeFragment fragment) {
        super(fragment);
    }
}
