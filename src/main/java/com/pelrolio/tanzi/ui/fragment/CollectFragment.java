/*
 * Shows the user's collected news with paged loading, swipe-to-remove and inline video playback.
 * onViewCreated calls init, which builds the list and then calls mPresenter.start(), so
 * setPresenter must come first. Removal happens in two steps: onItemRemove records the row and
 * asks the presenter to delete it. The row leaves the adapter only when removeCollectNewsSuccess
 * is called back. A child-detach listener releases a playing video whose row has left the list.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.contract.CollectContract;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.adapter.CollectAdapter;
import com.pelrolio.tanzi.ui.adapter.ItemTouchListenerAdapter;
import com.pelrolio.tanzi.ui.adapter.holder.VideoNewsViewHolder;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.ultimaterecyclerview.uiutils.ScrollSmoothLineaerLayoutManager;
import com.pelrolio.tanzi.util.SnackbarUtil;
import com.pelrolio.tanzi.widget.LoadView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import java.util.List;

/**
 * 功能：个人中心收藏记录
 */

public class CollectFragment extends BaseFragment implements CollectContract.View,
        UltimateRecyclerView.OnLoadListener, ItemTouchListenerAdapter.RecyclerViewOnItemClickListener,
        VideoNewsViewHolder.OnVideoHandleListener, LoadView.OnClickReLoadListener,
        ItemTouchListenerAdapter.RecyclerViewOnItemRemoveListener,
        RecyclerView.OnChildAttachStateChangeListener {

    @BindView(R.id.url_collect)
    UltimateRecyclerView mUltimateRecyclerView;
    @BindView(R.id.lv_collect)
    LoadView mLoadView;
    /**
     * Injected through setPresenter before onViewCreated; init dereferences it straight away.
     */
    private CollectContract.Presenter mPresenter;
    private CollectAdapter mAdapter;

    /**
     * 记录当前正在删除的item的position
     */
    private int mRemovePosition = -1;

    public static CollectFragment newInstance() {
        return new CollectFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collect, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void setPresenter(CollectContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void init() {
        mUltimateRecyclerView.setHasFixedSize(true);
        ScrollSmoothLineaerLayoutManager lineaerLayoutManager = new ScrollSmoothLineaerLayoutManager(
                mActivity, RecyclerView.VERTICAL, false, 300);
        mUltimateRecyclerView.setLayoutManager(lineaerLayoutManager);
        mAdapter = new CollectAdapter(mActivity);
        mUltimateRecyclerView.setAdapter(mAdapter);

        mUltimateRecyclerView.enableLoadmore();
        // Pull-to-refresh is off, which is why onRefresh is empty; only load-more fetches further
        // rows.
        mUltimateRecyclerView.setEnableRefreshing(false);
        //添加无数据动画布局
        View customLoading = LayoutInflater.from(mActivity).inflate(R.layout.lay_load_more,
                mUltimateRecyclerView.mRecyclerView, false);
        mAdapter.setCustomLoadMoreView(customLoading);
        // This layout is shown by showNoCollectNews and again when the last row is removed.
        mUltimateRecyclerView.setEmptyView(R.layout.view_empty_collect);

        mUltimateRecyclerView.setOnLoadListener(this);
        ItemTouchListenerAdapter listener = new ItemTouchListenerAdapter(
                mUltimateRecyclerView.mRecyclerView, this);
        mUltimateRecyclerView.addOnItemTouchListener(listener);
        // A single touch adapter reports both taps and swipe removals, and both come back into
        // this fragment.
        listener.setOnItemRemoveListener(this);

        mAdapter.setOnVideoHandleListener(this);
        mLoadView.setOnClickReLoadListener(this);

        // Lets onChildViewDetachedFromWindow check each row that leaves the list for an active
        // video player.
        mUltimateRecyclerView.mRecyclerView.addOnChildAttachStateChangeListener(this);

        //开始获取数据
        mPresenter.start();
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // Nothing is done when the manager holds no player.
        if (JCVideoPlayerManager.getFirstFloor() != null) {
            JCVideoPlayer jcVideoPlayer = JCVideoPlayerManager.getFirstFloor();
            // The cast assumes each row's root is a ViewGroup. indexOfChild only finds the player
            // if it is a direct child of that row.
            if (((ViewGroup) view).indexOfChild(jcVideoPlayer) != -1) {//移出的item包含播放器
                // Resources are released only while the player is playing; the player is left
                // alone in any other state.
                if (jcVideoPlayer.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                    //释放资源
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        }
    }

    @Override
    public void onClickReload() {
        // Retrying from the failure state reruns the initial load.
        mPresenter.start();
    }

    @Override
    public void onRefresh() {
    }


    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // The position arguments are unused; paging is left to the presenter.
        mPresenter.loadMoreCollectNews();
    }


    @Override
    public void onItemRemove(RecyclerView parent, View view, int position) {
        // Remembered so the success callback knows which row to drop. The news id is read from
        // that row now, while the position still matches the list.
        mRemovePosition = position;
        //删除收藏
        mPresenter.removeCollectNews(mAdapter.getNewsList().get(mRemovePosition).getNewsId());
    }

    @Override
    public void removeCollectNewsSuccess() {
        // Skips the removal when none is pending. Resetting to -1 means a repeated success
        // callback cannot remove a second row.
        if (mRemovePosition != -1) {
            //成功后删除本地新闻
            mAdapter.remove(mRemovePosition);
            mRemovePosition = -1;
        }
        // Checked after every success, so deleting the last remaining row switches to the empty
        // layout.
        if (mAdapter.getNewsList().isEmpty()) {
            //如果列表被移除空了，显示空布局
            mUltimateRecyclerView.showEmptyView();
        }
    }

    @Override
    public void removeCollectNewsFailure(String msg) {
        SnackbarUtil.show(getView(), msg);
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View view, int position) {
        onItemClick(parent, view, position);
    }


    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        List<News> newsList = mAdapter.getNewsList();
        // Positions outside the adapter's news list are ignored.
        if (position >= 0 && position < newsList.size()) {
            News news = newsList.get(position);
            // Only normal, ad, activity and test-article types open the detail page; a tap on any
            // other type does nothing.
            int articleType = news.getArticleType();
            //根据新闻类型，进入详情页面
            if (articleType == C.NewsType.NORMAL || articleType == C.NewsType.AD
                    || articleType == C.NewsType.ACTIVITY ||
                    articleType == C.NewsType.ARTICLE_TEST) {
                startDetail(news);
            }
        }
    }

    private void startDetail(News news) {
        // Only the content URL is passed to the detail screen.
        DetailActivity.startedBy(mActivity, news.getContentUrl());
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
    public void showSnackBar(String msg) {
        SnackbarUtil.show(getView(), msg);
    }

    @Override
    public void showNoCollectNews() {
        mUltimateRecyclerView.showEmptyView();
    }


    @Override
    public void showNoMore() {
        //没有更多数据
        mUltimateRecyclerView.showNoAnyMore();
    }

    @Override
    public void showLoadFailure() {
        mLoadView.showLoadFailure();
    }

    @Override
    public void showLoadMoreError() {
        mUltimateRecyclerView.notifyLoadError();
    }

    /**
     * false is passed as the adapter's refresh flag, since refreshing is disabled on this screen.
     */
    @Override
    public void addCollectNews(List<News> newsList) {
        //添加数据
        mAdapter.addNewsList(newsList, false);
    }

    @Override
    public void onVideoShare(News news) {
    }

    @Override
    public void onVideoStart(News news) {
        // Each playback start reports that news id to the presenter for its view count.
        mPresenter.postVideoSeeCount(news.getNewsId());
    }

    @Override
    public void onVideoOpenDetail(News news) {
        startDetail(news);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * 需要注册EventBus
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
