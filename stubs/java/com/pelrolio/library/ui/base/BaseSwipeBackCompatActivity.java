/*
 * The maker's library (com.pelrolio.library, never published), written from its callers: a base
 * activity that closes when a finger drags from the left edge (from either side edge when
 * isSwipeBackEnabledOnAllEdges()) across a third of the screen. isSwipeBackEnabled() sets it at
 * start; setSwipeBackEnable turns it on and off.
 */
package com.pelrolio.library.ui.base;

import android.os.Bundle;
import android.view.MotionEvent;

public abstract class BaseSwipeBackCompatActivity extends BaseAppCompatActivity {

    private boolean swipeBackEnabled;
    /** 1: the drag started at the left edge, -1: at the right edge, 0: no swipe-back drag. */
    private int edge;
    private float downX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(isSwipeBackEnabled());
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnabled = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnabled) {
            int width = getWindow().getDecorView().getWidth();
            float edgeSize = 20 * getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                edge = downX < edgeSize ? 1 : isSwipeBackEnabledOnAllEdges() && downX > width - edgeSize ? -1 : 0;
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && edge != 0) {
                boolean back = (ev.getX() - downX) * edge > width / 3f;
                edge = 0;
                if (back) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
