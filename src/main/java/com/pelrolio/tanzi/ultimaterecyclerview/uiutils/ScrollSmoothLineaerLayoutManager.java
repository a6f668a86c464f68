/*
 * Makes smoothScrollToPosition take roughly a fixed time. The layout manager estimates the pixel
 * distance to the target from the first attached child's size and offset. It passes that estimate
 * to an inner LinearSmoothScroller, which turns each scroll step into a time proportional to that
 * step's share of the estimate.
 */
package com.pelrolio.tanzi.ultimaterecyclerview.uiutils;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition takes about the given duration in milliseconds,
 * however far the target is. The distance is estimated from the first visible row's height.
 */
public class ScrollSmoothLineaerLayoutManager extends LinearLayoutManager {

    private final int mDuration;

    public ScrollSmoothLineaerLayoutManager(Context context, int orientation, boolean reverseLayout, int duration) {
        super(context, orientation, reverseLayout);
        mDuration = duration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // With no children there is no row to measure, so the list jumps straight to the target.
        if (getChildCount() == 0) {
            scrollToPosition(position);
            return;
        }
        View firstChild = getChildAt(0);
        int rowSize = getOrientation() == VERTICAL ? firstChild.getHeight() : firstChild.getWidth();
        int offset = getOrientation() == VERTICAL ? firstChild.getTop() : firstChild.getLeft();
        // For a first child at position 3 that is 100 px tall with its top at -40, a target of 8
        // gives 5 * 100 + 40 = 540 px.
        int distance = Math.abs(getPosition(firstChild) - position) * rowSize + Math.abs(offset);
        // The floor of 1 keeps calculateTimeForScrolling from dividing by zero when the estimate
        // is 0.
        SmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext(), Math.max(distance, 1));
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Spends the duration evenly over the estimated distance.
     */
    private class SmoothScroller extends LinearSmoothScroller {
        private final int mDistance;

        SmoothScroller(Context context, int distance) {
            super(context);
            mDistance = distance;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return ScrollSmoothLineaerLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // With a 300 ms duration and a 540 px estimate, a 180 px step gets ceil(300 * 180 /
            // 540) = 100 ms; any step gets at least 1 ms.
            return Math.max(1, (int) Math.ceil((double) mDuration * Math.abs(dx) / mDistance));
        }

        @Override
        protected int calculateTimeForDeceleration(int dx) {
            // Deceleration uses the same linear rate as scrolling, so the final stretch is not
            // slowed and the total stays near the duration.
            return calculateTimeForScrolling(dx);
        }
    }
}
