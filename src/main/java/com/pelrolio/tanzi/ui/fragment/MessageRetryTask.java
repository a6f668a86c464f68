package com.pelrolio.tanzi.ui.fragment;

/**
 * MessageFragment offline with nothing loaded: shows the network-error view; a tap on it loads the
 * messages anew.
 */
class MessageRetryTask extends RetryTask<MessageFragment> {

    MessageRetryTask(MessageFragment fragment) {
        super(fragment);
    }
}
