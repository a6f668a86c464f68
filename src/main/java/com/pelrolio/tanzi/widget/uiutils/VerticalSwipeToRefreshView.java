package com.pelrolio.tanzi.widget.uiutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The refresh layout around a list. While not scrollable (a video shown full screen in landscape)
 * it keeps every touch from the list, so the list stays where it is.
 */
public class VerticalSwipeToRefreshView extends SwipeRefreshLayout {

    private boolean scrollable = true;

    public VerticalSwipeToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollable || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !scrollable || super.onTouchEvent(ev);
    }
}
