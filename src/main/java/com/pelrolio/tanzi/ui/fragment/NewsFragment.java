/*
 * Abstract base for news-list pages: a subclass hands it an UltimateRecyclerView and a LoadView,
 * then picks a channel or keyword, which creates a NewsPresenter that pushes news and loading
 * states back through the NewsContract.View methods. The scroll listener keeps a running scroll
 * offset shared by header snapping, the parent HomeFragment's tab color and alpha, and the up-icon
 * state. In SelectFragment on Wi-Fi it also starts ten-second timers that auto-play video players
 * still in view. Pause and hidden visibility cancel those timers and release all videos, while
 * resume and shown visibility restart the check. Item taps open DetailActivity or
 * SpecialTopicActivity depending on article type.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.base.LazyFragment;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.contract.NewsContract;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.presenter.NewsPresenter;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.ui.activity.SpecialTopicActivity;
import com.pelrolio.tanzi.ui.adapter.ItemTouchListenerAdapter;
import com.pelrolio.tanzi.ui.adapter.NewsAdapter;
import com.pelrolio.tanzi.ui.adapter.holder.ArticleTestNewsViewHolder;
import com.pelrolio.tanzi.ui.adapter.holder.QuizNewsViewHolder;
import com.pelrolio.tanzi.ui.adapter.holder.VideoNewsViewHolder;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.ultimaterecyclerview.uiutils.ScrollSmoothLineaerLayoutManager;
import com.pelrolio.tanzi.util.DensityUtil;
import com.pelrolio.tanzi.util.NetworkUtil;
import com.pelrolio.tanzi.util.ScreenUtil;
import com.pelrolio.tanzi.util.SnackbarUtil;
import com.pelrolio.tanzi.widget.LoadView;
import com.pelrolio.tanzi.widget.newsheader.NewsHeader;
import com.pelrolio.tanzi.widget.video.PlistaVideoPlayer;
import com.yalantis.phoenix.PullToRefreshView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public abstract class NewsFragment extends LazyFragment implements NewsContract.View,
        LoadView.OnClickReLoadListener,
        UltimateRecyclerView.OnLoadListener,
        ItemTouchListenerAdapter.RecyclerViewOnItemClickListener,
        VideoNewsViewHolder.OnVideoHandleListener,
        QuizNewsViewHolder.OnQuizClickListener,
        ArticleTestNewsViewHolder.OnArticleTestStartListener,
        PlistaVideoPlayer.OnDetailClickListener,
        RecyclerView.OnChildAttachStateChangeListener,
        PullToRefreshView.onPullListener {
    protected UltimateRecyclerView mUltimateRecyclerView;
    protected LoadView mLoadView;
    private NewsContract.Presenter mNewsPresenter;
    private NewsAdapter mAdapter;
    private NewsHeader mNewsHeaderView;
    /**
     * Becomes true once a header is installed; onItemClick uses it to line adapter positions up
     * with list indexes.
     */
    private boolean hasHeader;
    /**
     * Sum of every dy seen while this page is HomeFragment's current child; header snapping, tab
     * fading and isShowIconUp all read it.
     */
    private int mTotalScrolledY;
    /**
     * Last measured header height; it stays 0 while there is no header, so onScrolled falls back
     * to the indicator height.
     */
    private int headerHeight;
    private int mTitleAlpha = 0;
    private int mTitleTextColor = Color.WHITE;
    private OnNewsItemClickListener mOnNewsItemClickListener;
    // Auto-play timers started on scroll stops; cancelled when the page pauses or is hidden
    private final List<CountDownTimer> mAutoPlayTimers = new ArrayList<>();
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 滚动停止时，将头部对齐到顶部或标签栏下方
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mNewsHeaderView != null) {
                    // This local shadows the field and is measured fresh at each scroll stop.
                    int headerHeight = mNewsHeaderView.getHeight();
                    Fragment fragment = getParentFragment();
                    if (fragment != null && fragment instanceof HomeFragment) {
                        int magicIndicatorHeight =
                                ((HomeFragment) fragment).getMagicIndicatorHeight();
                        // Example: a 600px header with a 120px indicator gives offset 480. A stop
                        // at 200 (below 240) scrolls back by 200 to the top, a stop at 300 scrolls
                        // 180 further to 480, and a stop at 480 or more leaves the list alone.
                        int offset = headerHeight - magicIndicatorHeight;
                        if (mTotalScrolledY < offset / 2.0f) {
                            // 往下滚动到顶部
                            mUltimateRecyclerView.mRecyclerView
                                    .smoothScrollBy(0, -mTotalScrolledY);
                        } else if (mTotalScrolledY < offset) {
                            // 往上滚动到底部
                            mUltimateRecyclerView.mRecyclerView
                                    .smoothScrollBy(0, offset - mTotalScrolledY);
                        }
                    }
                }
            }

            // 滚动停和wifi连接的时候自动播放视频
            if (NewsFragment.this instanceof SelectFragment
                    && newState == RecyclerView.SCROLL_STATE_IDLE && NetworkUtil
                    .isWifiConnectivity(mActivity)) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = lm.findFirstVisibleItemPosition();
                int lastPosition = lm.findLastVisibleItemPosition();
                // Walks each visible position, and the loop counter doubles as the position.
                for (; firstPosition <= lastPosition; firstPosition++) {
                    View itemView = lm.findViewByPosition(firstPosition);
                    if (itemView != null) {
                        PlistaVideoPlayer plistaVideoPlayer =
                                itemView.findViewById(R.id.pvp_item_plista_video_news);
                        if (plistaVideoPlayer != null && mActivity != null) {
                            int[] location = new int[2];
                            plistaVideoPlayer.getLocationOnScreen(location);
                            int y = location[1];
                            int playerHeight = plistaVideoPlayer.getHeight();
                            // RecyclerView 视图可见上限
                            int limitTop = DensityUtil.dp2px(mActivity, 50);
                            // RecyclerView 视图可见下限
                            int limitBottom = DensityUtil.dp2px(mActivity, 50);
                            int screenHeight = ScreenUtil.getScreenHeight(mActivity);
                            int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
                            // Ticks every 100 ms for 10 s; each tick measures the player again and
                            // cancels if it has left the band, so onFinish only runs for a player
                            // that stayed in view the whole time. statusBarHeight is captured from
                            // the moment the timer was created.
                            CountDownTimer countDownTimer = new CountDownTimer(10000, 100) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    int[] secondLocation = new int[2];
                                    plistaVideoPlayer.getLocationOnScreen(secondLocation);
                                    plistaVideoPlayer.getLocationOnScreen(secondLocation);
                                    int y = secondLocation[1];
                                    int playerHeight = plistaVideoPlayer.getHeight();
                                    if (mActivity != null) {
                                        // RecyclerView 视图可见上限
                                        int limitTop = DensityUtil.dp2px(mActivity, 50);
                                        // RecyclerView 视图可见下限
                                        int limitBottom = DensityUtil.dp2px(mActivity, 50);
                                        int screenHeight = ScreenUtil.getScreenHeight(mActivity);
                                        // The band test: the player is out if its midpoint comes
                                        // within 50dp of the screen bottom, or if more than half
                                        // of it sits above the status bar plus 50dp. Example: with
                                        // screen 1920, margin 150 and player 600, any y of 1470 or
                                        // more counts as out.
                                        if (y + playerHeight / 2 + limitBottom >= screenHeight
                                                || limitTop + statusBarHeight - y
                                                >= playerHeight / 2) {
                                            cancel();
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // Taps the player's own start button rather than starting
                                    // playback directly, so the player's usual click path runs.
                                    if (plistaVideoPlayer.currentState
                                            != JCVideoPlayer.CURRENT_STATE_PLAYING) {
                                        plistaVideoPlayer.startButton.performClick();
                                    }
                                }
                            };

                            // Same band test, negated. A player already out of view is stopped
                            // (all videos are released if it is not idle) and gets no timer; its
                            // unstarted timer is cancelled and dropped.
                            if (!(y + playerHeight / 2 + limitBottom < screenHeight
                                    && limitTop + statusBarHeight - y < playerHeight / 2)) {
                                if (plistaVideoPlayer.currentState
                                        != JCVideoPlayer.CURRENT_STATE_NORMAL) {
                                    JCVideoPlayer.releaseAllVideos();
                                    countDownTimer.cancel();
                                }
                                continue;
                            }
                            // Only a player that is not already playing gets a timer, and every
                            // started timer is recorded so cancelAutoPlay can stop it.
                            if (plistaVideoPlayer.currentState
                                    != JCVideoPlayer.CURRENT_STATE_PLAYING) {
                                countDownTimer.start();
                                mAutoPlayTimers.add(countDownTimer);
                            }
                        }

                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Scroll distance is counted only while this page is HomeFragment's current child; dy
            // arriving at other times is not added.
            Fragment fragment = getParentFragment();
            if (fragment == null || !(fragment instanceof HomeFragment)) {
                return;
            }
            HomeFragment homeFragment = (HomeFragment) fragment;
            if (NewsFragment.this != homeFragment.getCurrentChildFragment()) {
                return;
            }
            mTotalScrolledY = mTotalScrolledY + dy;
            int magicIndicatorHeight = homeFragment.getMagicIndicatorHeight();
            if (mNewsHeaderView != null) {
                headerHeight = mNewsHeaderView.getHeight();
            }
            // With a header, the fade range is the header height minus the indicator; without one,
            // it is the indicator height.
            int tempHeaderHeight =
                    headerHeight == 0 ? magicIndicatorHeight : headerHeight - magicIndicatorHeight;
            // Text stays white until two thirds of the range and switches to the other color after
            // that.
            if (mTotalScrolledY <= 2.0f * tempHeaderHeight / 3.0f) {
                mTitleTextColor = Color.WHITE;
            } else {
                mTitleTextColor = -16043;
            }
            homeFragment.changeTabTextColor(mTitleTextColor);
            // Alpha rises linearly and reaches 255 at 80% of the range. Example: range 480 gives a
            // limit of 384, and a scroll of 192 gives scale 0.5 and alpha 127.
            if (mTotalScrolledY <= 0.8f * tempHeaderHeight) {
                float scale = (float) mTotalScrolledY / (0.8f * tempHeaderHeight);
                mTitleAlpha = (int) (scale * 255);
            } else {
                mTitleAlpha = 255;
            }
            homeFragment.changeTabBackGroundAlpha(mTitleAlpha);
            if (mActivity != null && mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).changeHomeTabState(isShowIconUp());
            }
        }
    };

    /**
     * Must run before any presenter result arrives, because addNews and the load-more and error
     * calls use the adapter and view set here. It registers this fragment for load-more, item
     * taps, per-holder video, quiz and article callbacks, child detach, scrolling and pulling.
     */
    protected void initUltimateRecyclerView(UltimateRecyclerView ultimateRecyclerView) {
        mUltimateRecyclerView = ultimateRecyclerView;
        mUltimateRecyclerView.setHasFixedSize(true);
        ScrollSmoothLineaerLayoutManager layoutManager = new ScrollSmoothLineaerLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL,
                false, 300);
        mUltimateRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new NewsAdapter(mActivity);
        mUltimateRecyclerView.setAdapter(mAdapter);
        mUltimateRecyclerView.enableLoadmore();

        // Inflated against the inner RecyclerView only for layout params; the adapter owns where
        // it is attached.
        View loadMoreView = LayoutInflater.from(mActivity)
                .inflate(R.layout.lay_load_more, mUltimateRecyclerView.mRecyclerView, false);
        mAdapter.setCustomLoadMoreView(loadMoreView);
        mUltimateRecyclerView.setOnLoadListener(this);
        mUltimateRecyclerView
                .addOnItemTouchListener(new ItemTouchListenerAdapter(mUltimateRecyclerView
                        .mRecyclerView, this));
        mAdapter.setOnVideoHandleListener(this);
        mAdapter.setOnQuizClickListener(this);
        mAdapter.setOnArticleTestStartListener(this);
        mAdapter.setOnPlistaVideoDetailClickListener(this);
        mUltimateRecyclerView.mRecyclerView.addOnChildAttachStateChangeListener(this);
        mUltimateRecyclerView.addOnScrollListener(mOnScrollListener);
        mUltimateRecyclerView.setOnPullListener(this);
    }

    @Override
    public void onPull(int dy) {
        Fragment fragment = getParentFragment();
        if (fragment != null && fragment instanceof HomeFragment) {
            // A pull of dy below 1 (for example 0) shows the tabs, and any larger pull hides them.
            if (dy < 1) {
                ((HomeFragment) fragment).setTabVisibleState(true);
            } else {
                ((HomeFragment) fragment).setTabVisibleState(false);
            }
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (JCVideoPlayerManager.getFirstFloor() != null) {
            JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getFirstFloor();
            if (((ViewGroup) view).indexOfChild(jcVideoPlayer) != -1) {
                if (jcVideoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        }
    }

    /**
     * True once the list has scrolled more than one screen height.
     */
    public boolean isShowIconUp() {
        return mActivity != null && mTotalScrolledY > ScreenUtil.getScreenHeight(mActivity);
    }

    public int getTitleBackgroundAlpha() {
        return mTitleAlpha;
    }

    public int getTitleTextColor() {
        return mTitleTextColor;
    }

    // 初始化状态布局
    protected void initLoadView(LoadView loadView) {
        mLoadView = loadView;
        mLoadView.setOnClickReLoadListener(this);
    }

    // 点击状态布局重新加载数据
    @Override
    public void onClickReload() {
        mNewsPresenter.startLoad();
    }

    protected void getNewsListByChannel(int channel) {
        initNewsPresenter(channel, null);
    }

    protected void getNewsListByKeyword(String keyword) {
        initNewsPresenter(C.Channel.SEARCH_BY_KEWORD, keyword);
    }

    /**
     * Each call replaces the presenter and starts a fresh load.
     */
    private void initNewsPresenter(int type, String keyword) {
        mNewsPresenter = new NewsPresenter(this, type, keyword);
        mNewsPresenter.startLoad();
    }

    protected void initHeaderView(View view) {
        hasHeader = true;
        mUltimateRecyclerView.setNormalHeader(view);
    }

    @Override
    public void initHeader(List<News> data) {
        if (mNewsHeaderView == null) {
            mNewsHeaderView = new NewsHeader(mActivity);
            initHeaderView(mNewsHeaderView);
        }
        mNewsHeaderView.setNewsHeaderData(data);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs mLoadView already set, so subclasses must call initLoadView while creating their
        // view.
        showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNewsHeaderView != null) {
            mNewsHeaderView.startLoopHeaderViews();
        }
        // Auto-play is re-evaluated on resume because onPause cancelled every pending timer.
        startAutoPlay();
    }

    /**
     * Stops header looping and auto-play and releases every video whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mNewsHeaderView != null) {
            mNewsHeaderView.stopLoopHeaderViews();
        }
        // Videos are released on every pause, not only those on this page, since releaseAllVideos
        // is global.
        JCVideoPlayer.releaseAllVideos();
        cancelAutoPlay();
    }

    // Runs the scroll-stop check again, which starts the auto-play timers of the players in view.
    private void startAutoPlay() {
        // The guard covers calls that come before the view exists or while the page is hidden.
        // Replaying an IDLE state also runs the header snap.
        if (mUltimateRecyclerView != null && isResumed() && getUserVisibleHint()) {
            mOnScrollListener.onScrollStateChanged(mUltimateRecyclerView.mRecyclerView,
                    RecyclerView.SCROLL_STATE_IDLE);
        }
    }

    private void cancelAutoPlay() {
        // Cancelling a timer that has already finished is harmless; clearing the list stops it
        // from growing across scroll stops.
        for (CountDownTimer timer : mAutoPlayTimers) {
            timer.cancel();
        }
        mAutoPlayTimers.clear();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding the page stops playback and pending auto-play; showing it starts auto-play only
        // if it is also resumed.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            JCVideoPlayer.releaseAllVideos();
            cancelAutoPlay();
        } else {
            startAutoPlay();
        }
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        if (mNewsPresenter != null) {
            mNewsPresenter.loadMoreNews();
        }
    }

    @Override
    public void onRefresh() {
        if (mNewsPresenter != null) {
            mNewsPresenter.refreshNews();
        }
    }

    @Override
    public void addNews(List<News> data, boolean isClearAll) {
        mAdapter.addNewsList(data, isClearAll);
    }

    @Override
    public void showLoading() {
        mLoadView.showLoadAnim();
    }

    @Override
    public void hideLoading() {
        mLoadView.showloadSuccess();
    }

    @Override
    public void showLoadFailure() {
        mLoadView.showLoadFailure();
    }

    @Override
    public void showLoadMoreError() {
        mUltimateRecyclerView.notifyLoadError();
    }

    @Override
    public void showRefreshError() {
        mUltimateRecyclerView.setRefreshing(false);
        // Uses the application context, so the check still works after the fragment detaches. A
        // connection that is up gets the timeout message, and no connection gets the connect-first
        // message.
        if (NetworkUtil.isNetworkConnectivity(TanziApp.getInstance())) {
            showSnackbar("网络超时！");
        } else {
            showSnackbar("网络给跪了，请确认网络已连接！");
        }
    }

    @Override
    public void showNoMore() {
        mUltimateRecyclerView.showNoAnyMore();
    }

    @Override
    public void showSnackbar(String message) {
        SnackbarUtil.show(getView(), message);
    }

    @Override
    public boolean isResume() {
        return isAdded();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View convertView, int position) {
        onItemClick(parent, convertView, position);
    }

    @Override
    public void onItemClick(RecyclerView parent, View convertView, int position) {
        // Without a header, adapter position 0 is the first item, so the shift makes position
        // minus 1 the list index in both cases. With a header, position 0 is the header and fails
        // the greater-than-0 check, and rows past the list also fail the size check.
        if (!hasHeader) {
            position++;
        }
        List<News> newsList = getCurrentNewsList();
        if (position > 0 && position <= newsList.size()) {
            News news = newsList.get(position - 1);
            // Article types not listed here are ignored on tap.
            switch (news.getArticleType()) {
                case C.NewsType.NORMAL:
                case C.NewsType.AD:
                case C.NewsType.ACTIVITY:
                case C.NewsType.ARTICLE_TEST:
                case C.NewsType.PLISTA_GRAPHIC_AD:
                    startDetail(news);
                    break;
                case C.NewsType.SPECIAL_TOPIC:
                    SpecialTopicActivity.startedBy(mActivity, news);
                    break;
                default:
                    break;
            }
        }
    }

    // 子类可重写以提供当前显示的新闻列表
    protected List<News> getCurrentNewsList() {
        return mAdapter.getNewsList();
    }

    private void startDetail(News news) {
        DetailActivity.startedBy(mActivity, news.getContentUrl());
    }

    @Override
    public void onVideoShare(News news) {
        // The host activity and the set listener are notified independently, so either one, both
        // or neither may receive the share.
        if (mActivity != null && mActivity instanceof OnVideoShareListener) {
            ((OnVideoShareListener) mActivity).onVideoShare(news);
        }
        if (mOnNewsItemClickListener != null) {
            mOnNewsItemClickListener.onShare(NewsItem.from(news));
        }
    }

    public void setOnNewsItemClickListener(OnNewsItemClickListener listener) {
        mOnNewsItemClickListener = listener;
    }

    @Override
    public void onVideoStart(News news) {
        // Each video start posts a view count for that news id.
        mNewsPresenter.postVideoSeeCount(news.getNewsId());
    }

    @Override
    public void onVideoOpenDetail(News news) {
        startDetail(news);
    }

    @Override
    public void onQuizResultCallBack(String quizId, String quizResult) {
        mNewsPresenter.postQuiz(quizId, quizResult);
    }

    @Override
    public void onArticleTestStart(News news) {
        startDetail(news);
    }

    public boolean isNewsListOnTop() {
        return mUltimateRecyclerView.getCurrentScrollY() == 0;
    }

    public void scrollNewListToTop() {
        mUltimateRecyclerView.mRecyclerView.smoothScrollToPosition(0);
    }

    public void pullToRefresNewsList() {
        // Shows the refresh spinner first, then asks the presenter to refresh; showRefreshError
        // turns the spinner off on failure.
        mUltimateRecyclerView.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onPlistaVideoDetailClick(String contentUrl) {
        DetailActivity.startedBy(mActivity, contentUrl);
    }

    public interface OnVideoShareListener {
        void onVideoShare(News news);
    }

    /** The old screens' host of a list: takes the item to share (some name it onNewsItemClick). */
    public interface OnNewsItemClickListener {
        /**
         * By default a share is forwarded to onNewsItemClick, so a listener that overrides only
         * onNewsItemClick still receives shares.
         */
        default void onShare(NewsItem item) {
            onNewsItemClick(item);
        }

        /**
         * Does nothing unless overridden.
         */
        default void onNewsItemClick(NewsItem item) {
        }
    }
}
