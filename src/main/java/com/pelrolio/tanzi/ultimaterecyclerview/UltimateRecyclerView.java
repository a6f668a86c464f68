package com.pelrolio.tanzi.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelrolio.tanzi.ultimaterecyclerview.adapter.UltimateViewAdapter;
import com.yalantis.phoenix.PullToRefreshView;

/**
 * A RecyclerView inside a pull-to-refresh layout, with load-more when the last row (the adapter's
 * load-more view) comes into sight, an optional header row and an optional empty view shown over
 * the list. Any change of the adapter's data ends the refresh and the pending load-more.
 */
public class UltimateRecyclerView extends FrameLayout {

    public RecyclerView mRecyclerView;
    private PullToRefreshView mPullToRefreshView;
    private View mEmptyView;
    private View mHeaderView;
    private UltimateViewAdapter<?> mAdapter;
    private OnLoadListener mOnLoadListener;
    private PullToRefreshView.onPullListener mOnPullListener;

    /**
     * Set by enableLoadmore; load-more comes back on with each refresh while it is set.
     */
    private boolean isLoadMoreWanted;
    private boolean isLoadMoreEnabled;
    private boolean isLoadingMore;
    /**
     * True while the header or the load-more row itself is added or removed, which is no change
     * of the data.
     */
    private boolean isDecorChanging;

    private float mPullStartY;
    private int mPullDistance;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mPullToRefreshView = new PullToRefreshView(context);
        mPullToRefreshView.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mPullToRefreshView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPullToRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                restoreLoadMore();
                if (mOnLoadListener != null) {
                    mOnLoadListener.onRefresh();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setAdapter(UltimateViewAdapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(isLoadMoreEnabled);
            if (mHeaderView != null) {
                mAdapter.setCustomHeaderView(mHeaderView);
            }
            mAdapter.registerAdapterDataObserver(mDataObserver);
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void addOnItemTouchListener(RecyclerView.OnItemTouchListener listener) {
        mRecyclerView.addOnItemTouchListener(listener);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * The listener gets the distance of a downward pull from the top of the list while the finger
     * is down, and 0 when the pull ends.
     */
    public void setOnPullListener(PullToRefreshView.onPullListener listener) {
        mOnPullListener = listener;
    }

    /**
     * Turns load-more on: the adapter shows its load-more view as the last row, and the load
     * listener is called when that row comes into sight.
     */
    public void enableLoadmore() {
        isLoadMoreWanted = true;
        setLoadMoreEnabled(true);
    }

    /**
     * Ends load-more: the load-more row goes away until the next refresh.
     */
    public void showNoAnyMore() {
        setLoadMoreEnabled(false);
    }

    /**
     * The pending load-more failed; it is tried again on the next scroll that shows the last row.
     */
    public void notifyLoadError() {
        isLoadingMore = false;
    }

    private void setLoadMoreEnabled(boolean enabled) {
        isLoadMoreEnabled = enabled;
        isLoadingMore = false;
        if (mAdapter != null) {
            isDecorChanging = true;
            mAdapter.setEnableLoadMore(enabled);
            isDecorChanging = false;
        }
    }

    private void restoreLoadMore() {
        if (isLoadMoreWanted && !isLoadMoreEnabled) {
            setLoadMoreEnabled(true);
        }
    }

    /**
     * Not while a refresh runs: it starts the list again, and the next page follows it.
     */
    private void checkLoadMore() {
        if (!isLoadMoreEnabled || isLoadingMore || mOnLoadListener == null || mAdapter == null
                || mAdapter.getAdapterItemCount() == 0 || mPullToRefreshView.isRefreshing()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        View lastChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        final int lastVisiblePosition = layoutManager.getPosition(lastChild);
        if (lastVisiblePosition >= layoutManager.getItemCount() - 1) {
            isLoadingMore = true;
            final int itemCount = mAdapter.getItemCount();
            // Posted, so the listener may change the adapter outside of this scroll or layout pass.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnLoadListener != null) {
                        mOnLoadListener.loadMore(itemCount, lastVisiblePosition);
                    }
                }
            });
        }
    }

    private void update() {
        if (isDecorChanging) {
            return;
        }
        isLoadingMore = false;
        mPullToRefreshView.setRefreshing(false);
        boolean hasItems = mAdapter.getAdapterItemCount() > 0;
        if (hasItems && mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);
        }
        if (mAdapter.getCustomLoadMoreView() != null) {
            mAdapter.getCustomLoadMoreView().setVisibility(hasItems ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the refresh indicator. Showing it turns load-more back on, as a refresh
     * starts the list again.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            restoreLoadMore();
        }
        mPullToRefreshView.setRefreshing(refreshing);
    }

    public void setEnableRefreshing(boolean enabled) {
        mPullToRefreshView.setEnabled(enabled);
    }

    public void enableDefaultSwipeRefresh(boolean enabled) {
        mPullToRefreshView.setEnabled(enabled);
    }

    /**
     * Sets the layout shown over the list by showEmptyView. It is hidden again as soon as the
     * adapter has items.
     */
    public void setEmptyView(int layoutResId) {
        if (mEmptyView != null) {
            removeView(mEmptyView);
        }
        mEmptyView = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        mEmptyView.setVisibility(View.GONE);
        addView(mEmptyView);
    }

    public void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a view as the header row at adapter position 0, scrolling with the list.
     */
    public void setNormalHeader(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaderView = view;
        if (mAdapter != null) {
            isDecorChanging = true;
            mAdapter.setCustomHeaderView(view);
            isDecorChanging = false;
        }
    }

    /**
     * Vertical scroll offset of the list; 0 at the top.
     */
    public int getCurrentScrollY() {
        return mRecyclerView.computeVerticalScrollOffset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mOnPullListener != null) {
            trackPull(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPullStartY = ev.getY();
                mPullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mPullToRefreshView.isEnabled() || mRecyclerView.canScrollVertically(-1)) {
                    // The pull is measured from where the list reached its top.
                    mPullStartY = ev.getY();
                    setPullDistance(0);
                } else {
                    setPullDistance(Math.max(0, (int) (ev.getY() - mPullStartY)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPullDistance(0);
                break;
            default:
                break;
        }
    }

    private void setPullDistance(int distance) {
        if (distance != mPullDistance) {
            mPullDistance = distance;
            mOnPullListener.onPull(distance);
        }
    }

    /**
     * Load-more and pull-to-refresh callbacks.
     */
    public interface OnLoadListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);

        void onRefresh();
    }
}
