/*
 * Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark.pulltorefresh.library,
 * Chris Banes), which no registry serves as a jar: the shared part of its pull-to-refresh views, on
 * androidx's SwipeRefreshLayout (its spinner instead of the library's header animations), holding
 * the view each subclass creates. Written from the app's calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {

    /** Where a pull may start; DISABLED turns pulling off. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    /** The library's header animations; the spinner stands for both. */
    public enum AnimationStyle {
        ROTATE, FLIP
    }

    private final T refreshableView;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshableView = createRefreshableView(context, attrs);
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        setEnabled(mode != Mode.DISABLED);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** Told of a pull from the start (down) and of a pull from the end (up). */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The library's header and footer; the spinner stands for them, so their drawable is not shown. */
    public interface ILoadingLayout {
        void setLoadingDrawable(Drawable drawable);
    }

    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener2;
    private float downY;

    /** Children given after the refreshable view (a layout's) go into it, as in the library. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView == null) {
            super.addView(child, index, params);
        } else {
            ((ViewGroup) refreshableView).addView(child, index, params);
        }
    }

    /** Where pulls may start; the spinner takes pulls from the start, a drag up at the end is a pull from the end. */
    public void setMode(Mode mode) {
        this.mode = mode;
        currentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        setEnabled(mode == Mode.PULL_FROM_START || mode == Mode.BOTH);
    }

    /** The direction of the running (or last) refresh. */
    public Mode getCurrentMode() {
        return currentMode;
    }

    public void setOnRefreshListener(final OnRefreshListener2<T> listener) {
        refreshListener2 = listener;
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentMode = Mode.PULL_FROM_START;
                listener.onPullDownToRefresh(PullToRefreshBase.this);
            }
        });
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLoadingDrawable(Drawable drawable) {
            }
        };
    }

    /** Starts a refresh from the start as a pull down would, spinner shown. */
    public void setRefreshing() {
        if (!isRefreshing()) {
            setRefreshing(true);
            currentMode = Mode.PULL_FROM_START;
            if (refreshListener2 != null) {
                refreshListener2.onPullDownToRefresh(this);
            }
        }
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    /** A drag up by more than the touch slop while the view cannot scroll further is a pull from the end. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)
                && refreshListener2 != null && !isRefreshing() && !refreshableView.canScrollVertically(1)
                && downY - event.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            setRefreshing(true);
            currentMode = Mode.PULL_FROM_END;
            refreshListener2.onPullUpToRefresh(this);
        }
        return super.dispatchTouchEvent(event);
    }
}
