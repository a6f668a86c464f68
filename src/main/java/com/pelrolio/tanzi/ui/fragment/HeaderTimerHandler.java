package com.pelrolio.tanzi.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns the auto-scroll timer's message 1 into a page turn on the main thread.
 */
class HeaderTimerHandler extends Handler {

    private final NewsFragmentHeader header;

    HeaderTimerHandler(NewsFragmentHeader header) {
        super(Looper.getMainLooper());
        this.header = header;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            header.scrollToNextPage();
        }
    }
}
