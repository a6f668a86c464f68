/*
 * Stand-in for Phoenix's PullToRefreshView (com.yalantis.phoenix), which no registry serves, written
 * from the app's calls: androidx's SwipeRefreshLayout under Phoenix's name (its own spinner instead
 * of Phoenix's animation; setOnRefreshListener and setRefreshing come from it), plus the pull
 * listener interface that the app's list implements.
 */
package com.yalantis.phoenix;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class PullToRefreshView extends SwipeRefreshLayout {

    public PullToRefreshView(Context context) {
        super(context);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told the vertical distance of a pull or scroll. */
    public interface onPullListener {
        void onPull(int dy);
    }
}
