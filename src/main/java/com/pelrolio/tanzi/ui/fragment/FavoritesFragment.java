package com.pelrolio.tanzi.ui.fragment;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelrolio.library.d.Logger;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.a.NewsItem;
import com.pelrolio.tanzi.f.FavoriteHelper;
import com.pelrolio.tanzi.f.FavoritePresenter;
import com.pelrolio.tanzi.f.a.FavoriteHelperImpl;
import com.pelrolio.tanzi.f.a.FavoritePresenterImpl;
import com.pelrolio.tanzi.i.NetworkUtils;
import com.pelrolio.tanzi.j.FavoriteView;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.SingleChannelActivity;
import com.pelrolio.tanzi.ui.adapter.FavoritesAdapter;
import com.pelrolio.tanzi.ui.adapter.HomePageContentViewHolder;
import com.pelrolio.tanzi.ui.base.BaseFragment;
import com.pelrolio.tanzi.widget.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.a.RecyclerItemHelper;
import com.pelrolio.tanzi.widget.swipe.d.SwipeMode;
import com.pelrolio.tanzi.widget.uiutils.SmoothLinearLayoutManager;
import com.pelrolio.tanzi.widget.uiutils.VerticalSwipeToRefreshView;
import com.universalvideoview.UniversalVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists favorites with load-more paging and swipe-to-remove. A removal is sent to the presenter,
 * and the row is dropped only when onItemRemoved is called back.
 */
public class FavoritesFragment extends BaseFragment implements FavoriteView,
        HomePageContentViewHolder.MoreListener, HomePageContentViewHolder.ItemActionListener,
        UltimateRecyclerView.OnLoadMoreListener, RecyclerItemHelper.OnItemClickListener, RecyclerItemHelper.OnItemSwipeListener {
    public final static String TAG = FavoritesFragment.class.getSimpleName();
    @Bind(R.id.rv_news)
    UltimateRecyclerView mRecycleView;
    protected FavoritesAdapter mAdapter;
    protected List<NewsItem> mItems = new ArrayList<>();
    private FavoritePresenter mPresenter;
    private FavoriteHelper mHelper;
    private UniversalVideoView mVideoView;
    /**
     * Null until a video item is tapped. It is compared against int positions, so the check
     * unboxes and compares values.
     */
    private Integer mPlayingPosition;

    /**
     * -1 means no removal is pending; onItemRemoved then removes nothing.
     */
    private int mRemovePosition = -1;

    private void handleItemClick(View view, int position) {

        // Positions outside mItems, such as a footer row, are ignored.
        if (position < 0 || position >= mItems.size()) return;
        NewsItem item = mItems.get(position);
        if (item == null) return;

        switch (item.getType()) {
            case 1:
            case 3:
            case 5:
            case 6:
                openDetail(item);
                break;
            case 2:
                // Tapping the video item already recorded as playing does nothing.
                if (mPlayingPosition != null && mPlayingPosition == position)
                    return;

                mPlayingPosition = position;
                // The previous item's video view is handled before mVideoView is replaced, since
                // afterwards it can no longer be reached.
                if (mVideoView != null && mVideoView.c()) {
                    mVideoView.b();
                }

                mVideoView = ButterKnife.findById(view, R.id.videoView);
                break;
        }

    }

    private void openDetail(NewsItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("Uri", item.getUri());
        openActivity(DetailActivity.class, bundle);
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


        // The presenter must exist before loadFavorites at the end. Every listener is attached
        // first, so the load's callbacks find the screen fully wired.
        RecyclerItemHelper helper = new RecyclerItemHelper(mRecycleView.recyclerView, this);
        mPresenter = new FavoritePresenterImpl(this);
        mRecycleView.setHasFixedSize(false);
        // mItems is passed here. onDataLoaded appends to mItems and only notifies the adapter.
        mAdapter = new FavoritesAdapter(getActivity(), mItems);
        mAdapter.setSwipeMode(SwipeMode.Single);
        SmoothLinearLayoutManager linearLayoutManager = new SmoothLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false, 300);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(mAdapter);
        mRecycleView.setupLayout();
        // Pull-to-refresh is off; further pages come through the load-more footer and onLoadMore.
        mRecycleView.setEnableRefreshing(false);
        View refreshView = LayoutInflater.from(mContext).inflate(R.layout.lay_load_more, mRecycleView.recyclerView, false);
        mAdapter.addFooterView(refreshView);
        mHelper = new FavoriteHelperImpl();
        mAdapter.setItemListener(this);
        mAdapter.setMoreListener(this);
        mRecycleView.setOnLoadListener(this);
        mRecycleView.addOnItemTouchListener(helper);
        helper.setOnItemClickListener(this);
        loadFavorites();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onEventReceived(EventCenter e) {
        switch (e.getEventCode()) {
            case 4:
                if (mVideoView != null && mVideoView.e()) {
                    mVideoView.a(false, true);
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
        // isDetail wins over isLongClick. Any other action removes the favorite through mHelper,
        // and a null item is ignored only on that last path.
        if (isDetail) {
            openDetail(item);
            return;
        }

        if (isLongClick) {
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
        bundle.putLong("channelId", id);
        openActivity(SingleChannelActivity.class, bundle);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape with the video check passing, the list jumps to the playing row,
        // RestoreScrollRunnable runs 50 ms later, and vertical swiping on the parent is turned
        // off. Otherwise fullscreen is cleared and portrait is forced back.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mVideoView != null && mVideoView.e()) {
                if (mPlayingPosition != null) {
                    mRecycleView.recyclerView.scrollToPosition(mPlayingPosition);
                    getActivity().getWindow().getDecorView().postDelayed(new RestoreScrollRunnable(this), 50);
                }
                // The list's parent must be a VerticalSwipeToRefreshView, or this cast throws
                // ClassCastException.
                VerticalSwipeToRefreshView refreshView = (VerticalSwipeToRefreshView) mRecycleView.recyclerView.getParent();
                refreshView.setScrollable(false);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            VerticalSwipeToRefreshView refreshView = (VerticalSwipeToRefreshView) mRecycleView.recyclerView.getParent();
            refreshView.setScrollable(true);
        }
    }

    @Override
    public void loadFavorites() {
        // Progress shows in both branches. When offline, a retry listener is set instead of
        // calling the presenter.
        showProgress("");
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            mPresenter.loadFavorites(true);
        } else {
            showRetry(true, new RetryClickListener(this));
        }

    }

    @Override
    public void onDataLoaded(List<NewsItem> data, boolean isRefresh) {
        hideProgress();

        // Null and empty results are treated alike. On a refresh the empty-favorites tip shows; on
        // a later page, load-more stops.
        if (data != null && data.size() > 0) {
            mItems.addAll(data);
            mAdapter.notifyDataSetChanged();
        } else if (isRefresh) {
            showTip(R.string.no_favorites, R.drawable.ic_no_favorite);
        } else {
            mRecycleView.stopLoadMore();
        }
    }

    @Override
    public void onLoadMore(int itemsCount, int maxLastVisiblePosition) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // false requests the next page, unlike the refresh load in loadFavorites.
            mPresenter.loadFavorites(false);
        } else {
            mRecycleView.setLoadMoreError();
        }
    }

    @Override
    public void onItemRemoved() {

        // The stored position is checked again because the list may have changed while the request
        // was in flight.
        if (mRemovePosition >= 0 && mRemovePosition < mItems.size()) {
            Logger.debug(TAG, "remove item pos = " + mRemovePosition);
            mAdapter.removeItem(mRemovePosition);
        }

        if (mItems.size() <= 0) {
            showTip(R.string.no_favorites, R.drawable.ic_no_favorite);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null && mVideoView.c()) {
            mVideoView.b();
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        handleItemClick(view, position);
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View view, int position) {
        handleItemClick(view, position);
    }

    @Override
    public void onItemRemove(RecyclerView parent, View view, int position) {

        // The position is stored only after the request is sent. When offline, a toast shows and
        // nothing is stored.
        if (position < 0 || position >= mItems.size()) return;
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            Logger.debug(TAG, "call onItemRemove remove pos = " + position);
            mPresenter.removeFavorite(mItems.get(position).getId());
            mRemovePosition = position;
        } else {
            showToast(R.string.notification_connection_error);
        }
    }

    public OnItemActionListener mItemListener;

    public void setItemListener(OnItemActionListener listener) {
        mItemListener = listener;
    }

    public interface OnItemActionListener {
        void onItemAction(NewsItem item);
    }

}
