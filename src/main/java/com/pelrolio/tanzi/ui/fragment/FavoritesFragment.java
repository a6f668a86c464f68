/*
 * Lists the user's saved news items in a load-more recycler, plays videos inline and lets rows be
 * swiped away to unfavorite them. onViewCreated builds the presenter, an adapter over the shared
 * mItems list and a touch helper, then starts the first load. The presenter answers through
 * onDataLoaded, which replaces the list on a refresh and appends on later pages. A swipe records
 * the row in mRemovePosition and asks the presenter to remove it, and onItemRemoved later drops
 * that row. Video state lives in mVideoView and mPlayingPosition, which the click, pause, back
 * event and rotation handlers read.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.pelrolio.library.util.Logger;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.bk7.ButterKnife;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.presenter.FavoriteHelper;
import com.pelrolio.tanzi.presenter.FavoritePresenter;
import com.pelrolio.tanzi.presenter.impl.FavoriteHelperImpl;
import com.pelrolio.tanzi.presenter.impl.FavoritePresenterImpl;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.SingleChannelActivity;
import com.pelrolio.tanzi.ui.adapter.FavoritesAdapter;
import com.pelrolio.tanzi.ui.adapter.HomePageContentViewHolder;
import com.pelrolio.tanzi.ui.base.BaseFragment;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.ultimaterecyclerview.uiutils.ScrollSmoothLineaerLayoutManager;
import com.pelrolio.tanzi.util.NetworkUtil;
import com.pelrolio.tanzi.view.FavoriteView;
import com.pelrolio.tanzi.widget.RecyclerItemHelper;
import com.pelrolio.tanzi.widget.swipe.SwipeMode;
import com.pelrolio.tanzi.widget.uiutils.VerticalSwipeToRefreshView;
import com.pelrolio.tanzi.widget.video.TanziVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class FavoritesFragment extends BaseFragment implements FavoriteView,
        HomePageContentViewHolder.MoreListener, HomePageContentViewHolder.ItemActionListener,
        UltimateRecyclerView.OnLoadListener, RecyclerItemHelper.OnItemClickListener, RecyclerItemHelper.OnItemSwipeListener {
    public final static String TAG = FavoritesFragment.class.getSimpleName();
    @Bind(R.id.rv_news)
    UltimateRecyclerView mRecycleView;
    protected FavoritesAdapter mAdapter;
    protected List<NewsItem> mItems = new ArrayList<>();
    private FavoritePresenter mPresenter;
    private FavoriteHelper mHelper;
    /**
     * Player view of the last video row tapped; null until a video row is tapped.
     */
    private TanziVideoPlayer mVideoView;
    /**
     * Position of the last video row tapped, or null when there is none; a second tap on the same
     * position is ignored.
     */
    private Integer mPlayingPosition;

    /**
     * Row waiting for the presenter's removal callback, or -1 when no removal is pending.
     */
    private int mRemovePosition = -1;

    private void handleItemClick(View view, int position) {

        // Positions outside mItems are ignored; for example, position 5 returns at once when the
        // list holds 5 items.
        if (position < 0 || position >= mItems.size()) return;
        NewsItem item = mItems.get(position);
        if (item == null) return;

        // Item types not listed in this switch do nothing.
        switch (item.getType()) {
            case C.NewsType.NORMAL:
            case C.NewsType.AD:
            case C.NewsType.ACTIVITY:
            case C.NewsType.ARTICLE_TEST:
                openDetail(item);
                break;
            case C.NewsType.VIDEO:
                // Tapping the row already recorded as playing does nothing; the comparison unboxes
                // mPlayingPosition, which the null check guards.
                if (mPlayingPosition != null && mPlayingPosition == position)
                    return;

                mPlayingPosition = position;
                // The player from the previously tapped row is released before switching, but only
                // if it is in the playing state.
                if (mVideoView != null && mVideoView.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                    JCVideoPlayer.releaseAllVideos();
                }

                mVideoView = ButterKnife.findById(view, R.id.videoView);
                break;
        }

    }

    private void openDetail(NewsItem item) {
        DetailActivity.startedBy(mContext, item.getUri());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorites;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected View getTargetView() {
        return mRecycleView;
    }

    @Override
    protected void onViewCreated() {


        // The helper receives the inner RecyclerView and this fragment in its constructor; its
        // click listener is set separately further down.
        RecyclerItemHelper helper = new RecyclerItemHelper(mRecycleView.mRecyclerView, this);
        mPresenter = new FavoritePresenterImpl(this);
        mRecycleView.setHasFixedSize(false);
        // mItems is passed here. onDataLoaded appends to mItems (a refresh replaces its items) and
        // only notifies the adapter.
        mAdapter = new FavoritesAdapter(getActivity(), mItems);
        mAdapter.setSwipeMode(SwipeMode.Single);
        ScrollSmoothLineaerLayoutManager linearLayoutManager = new ScrollSmoothLineaerLayoutManager(mContext, LinearLayoutManager.VERTICAL, false, 300);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.enableLoadmore();
        // Pull-to-refresh is off; further pages come through the load-more footer and loadMore.
        mRecycleView.setEnableRefreshing(false);
        // The load-more footer is inflated against the inner RecyclerView with attachToRoot false,
        // so it takes that parent's layout params without being added to it.
        View refreshView = LayoutInflater.from(mContext).inflate(R.layout.lay_load_more, mRecycleView.mRecyclerView, false);
        mAdapter.setCustomLoadMoreView(refreshView);
        mHelper = new FavoriteHelperImpl();
        mAdapter.setItemListener(this);
        mAdapter.setMoreListener(this);
        mRecycleView.setOnLoadListener(this);
        mRecycleView.addOnItemTouchListener(helper);
        helper.setOnItemClickListener(this);
        // Runs last, after the adapter and listeners exist, because the results are shown through
        // mAdapter.
        loadFavorites();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onEventReceived(EventCenter e) {
        switch (e.getEventCode()) {
            case 4:
                // Event code 4 calls backPress only when a video row has been tapped and
                // JCVideoPlayerManager reports a second-floor player.
                if (mVideoView != null && JCVideoPlayerManager.getSecondFloor() != null) {
                    JCVideoPlayer.backPress();
                }
                break;
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemAction(NewsItem item, boolean isDetail, boolean isLongClick) {
        // isDetail takes precedence over isLongClick. With neither set, the item is unfavorited
        // through mHelper rather than mPresenter, and mRemovePosition is left unchanged.
        if (isDetail) {
            openDetail(item);
            return;
        }

        if (isLongClick) {
            // Long presses are passed to the listener set through setItemListener.
            mItemListener.onItemAction(item);
            return;
        }

        if (item != null) {
            mHelper.removeFavorite(item.getId());
        }
    }

    @Override
    public void onMoreClicked(long id) {
        Bundle bundle = new Bundle();
        // SingleChannelActivity receives the channel id under the key channelId.
        bundle.putLong("channelId", id);
        openActivity(SingleChannelActivity.class, bundle);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The branch is chosen from the current resource configuration rather than from newConfig.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape with a second-floor player, the playing row is scrolled into view,
            // aligned to the top 50 ms later, and the surrounding swipe view is locked.
            if (mVideoView != null && JCVideoPlayerManager.getSecondFloor() != null) {
                if (mPlayingPosition != null) {
                    mRecycleView.mRecyclerView.scrollToPosition(mPlayingPosition);
                    getActivity().getWindow().getDecorView().postDelayed(new RestoreScrollRunnable(this), 50);
                }
                VerticalSwipeToRefreshView refreshView = (VerticalSwipeToRefreshView) mRecycleView.getParent();
                refreshView.setScrollable(false);
            } else {
                // In landscape without a second-floor player, the fullscreen flag is cleared and
                // the activity is forced back to portrait.
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait the parent swipe view may scroll again; the cast requires mRecycleView
            // to sit directly inside a VerticalSwipeToRefreshView.
            VerticalSwipeToRefreshView refreshView = (VerticalSwipeToRefreshView) mRecycleView.getParent();
            refreshView.setScrollable(true);
        }
    }

    @Override
    public void loadFavorites() {
        // Progress is shown first on both branches; with no network, the retry view is shown
        // instead of calling the presenter.
        showProgress("");
        if (NetworkUtil.isNetworkConnectivity(mContext)) {
            // The argument is the refresh flag; loadMore passes false.
            mPresenter.loadFavorites(true);
        } else {
            showRetry(true, new RetryClickListener(this));
        }

    }

    @Override
    public void onDataLoaded(List<NewsItem> data, boolean isRefresh) {
        hideProgress();

        // For example, a refresh with 3 items clears mItems and leaves exactly those 3, and a
        // later page of 2 brings it to 5. An empty or null result shows the empty tip on a refresh
        // and marks the list as exhausted on a later page.
        if (data != null && data.size() > 0) {
            if (isRefresh) {
                mItems.clear();
            }
            mItems.addAll(data);
            mAdapter.notifyDataSetChanged();
        } else if (isRefresh) {
            showTip(R.string.no_favorites, R.drawable.ic_no_favorite);
        } else {
            mRecycleView.showNoAnyMore();
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // When offline, the footer is told the load failed and the presenter is not called.
        if (NetworkUtil.isNetworkConnectivity(mContext)) {
            mPresenter.loadFavorites(false);
        } else {
            mRecycleView.notifyLoadError();
        }
    }

    @Override
    public void onItemRemoved() {

        // Uses the position recorded by onItemRemove, and nothing is removed if that index is now
        // out of range. Resetting to -1 afterwards keeps a repeated callback from removing another
        // row.
        if (mRemovePosition >= 0 && mRemovePosition < mItems.size()) {
            Logger.debug(TAG, "remove item pos = " + mRemovePosition);
            mAdapter.removeItem(mRemovePosition);
        }
        mRemovePosition = -1;

        // The empty tip depends on mItems, the list the adapter was constructed with.
        if (mItems.size() <= 0) {
            showTip(R.string.no_favorites, R.drawable.ic_no_favorite);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases playback when the fragment pauses, but only if the last tapped player is
        // playing.
        if (mVideoView != null && mVideoView.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
            JCVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        handleItemClick(view, position);
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View view, int position) {
        // A long press is treated exactly like a tap.
        handleItemClick(view, position);
    }

    @Override
    public void onItemRemove(RecyclerView parent, View view, int position) {

        // For example, with 4 items, position 4 returns at once. When offline, a toast is shown
        // and no position is recorded, so a later onItemRemoved removes nothing.
        if (position < 0 || position >= mItems.size()) return;
        if (NetworkUtil.isNetworkConnectivity(getContext())) {
            Logger.debug(TAG, "call onItemRemove remove pos = " + position);
            mPresenter.removeFavorite(mItems.get(position).getId());
            // Recorded after the request is made; onItemRemoved reads it.
            mRemovePosition = position;
        } else {
            showToast(R.string.notification_connection_error);
        }
    }

    /**
     * Set through setItemListener; long presses in onItemAction call it.
     */
    public OnItemActionListener mItemListener;

    public void setItemListener(OnItemActionListener listener) {
        mItemListener = listener;
    }

    public interface OnItemActionListener {
        void onItemAction(NewsItem item);
    }

    /**
     * Puts the playing row at the top once the landscape layout is done.
     */
    private static class RestoreScrollRunnable implements Runnable {
        /**
         * Holds the fragment until the delayed post runs.
         */
        private final FavoritesFragment fragment;

        RestoreScrollRunnable(FavoritesFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Reads mPlayingPosition when the post runs and unboxes it; offset 0 puts that row's top
         * at the list's top edge.
         */
        @Override
        public void run() {
            ((LinearLayoutManager) fragment.mRecycleView.mRecyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(fragment.mPlayingPosition, 0);
        }
    }

}
