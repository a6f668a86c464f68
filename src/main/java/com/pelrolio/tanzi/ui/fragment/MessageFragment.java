/*
 * Shows a paged list of messages in an UltimateRecyclerView, filled by an InfoListPresenter that
 * calls back into showList and showError. initViews builds the adapter over messageList, wires the
 * load-more and click listeners, and only then starts the presenter. onRefresh and loadData ask
 * for the first page with loadMessages(true), while loadMore asks for following pages with false.
 * showList clears the shared list on a refresh and appends otherwise, so the adapter keeps reading
 * the same list object. A connectivity check comes before every request.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.entity.MessageEntity;
import com.pelrolio.tanzi.presenter.InfoListPresenter;
import com.pelrolio.tanzi.presenter.impl.InfoListPresenterImpl;
import com.pelrolio.tanzi.util.NetworkUtil;
import com.pelrolio.tanzi.view.InfoListView;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.adapter.InfoCenterAdapter;
import com.pelrolio.tanzi.ui.adapter.InfoCenterViewHolder;
import com.pelrolio.tanzi.ui.base.BaseFragment;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.ultimaterecyclerview.uiutils.ScrollSmoothLineaerLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists messages page by page. A tap opens DetailActivity with the entry's Uri under
 * DetailActivity.URL.
 */
public class MessageFragment extends BaseFragment implements InfoListView,
		InfoCenterViewHolder.OnMessageClickListener,
		UltimateRecyclerView.OnLoadListener {
	@Bind(R.id.rv_my_message)
	UltimateRecyclerView mRecycleView;
	public static final String MESSAGE_FRAGMENT_TAG = MessageFragment.class
			.getSimpleName();

	/**
	 * The adapter receives this same list in initViews, so showList changes it in place and never
	 * reassigns it, or the adapter would keep showing the old list.
	 */
	private List<?> messageList = new ArrayList<Object>();
	private InfoCenterAdapter messageAdapter;
	private InfoListPresenter messagePresenter;
	/**
	 * A Handler made with no arguments posts to the looper of the thread that creates the
	 * fragment; showError uses it to run the retry task later.
	 */
	private Handler messageHandler = new Handler();

	@Override
	protected void onInit() {

	}

	@Override
	protected void onEvent(EventCenter eventCenter) {

	}

	@Override
	public void onMessageClick(MessageEntity info) {
		Bundle bundle = new Bundle();
		bundle.putString(DetailActivity.URL, info.getUri());
		openActivity(DetailActivity.class, bundle);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void showList(List list, boolean isRefresh) {
		hideLoading();
		// A null or empty result has two outcomes: on a refresh the empty state with no_message is
		// shown, and on a later page the list view is told there is nothing more.
		if (null == list || list.isEmpty()) {
			if (isRefresh) {
				showEmpty(R.string.no_message, R.drawable.ic_no_favorite);
			} else {
				mRecycleView.showNoAnyMore();
			}
		} else {
			if (isRefresh) {
				// Clearing first makes a refresh replace the content: with 25 entries loaded, a
				// refresh of 10 leaves 10, while a load-more of 10 leaves 35.
				messageList.clear();
			}
			((List<Object>) messageList).addAll(list);
			messageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onVisible() {

	}

	@Override
	public void loadMore(int itemsCount, int maxLastVisiblePosition) {
		// Offline, no request is made and notifyLoadError is called on the list view instead.
		if (NetworkUtil.isNetworkConnectivity(context)) {
			messagePresenter.loadMessages(false);
		} else {
			mRecycleView.notifyLoadError();
		}
	}

	@Override
	public void showError(String error) {
		// nothing loaded yet and offline: handle it shortly instead of toasting
		if (messageList.size() <= 0 && !NetworkUtil.isNetworkConnectivity(context)) {
			messageHandler.postDelayed(new MessageRetryTask(this), 100);
		} else {
			showToast(error);
		}
	}

	@Override
	protected void onHidden() {

	}

	@Override
	protected View getContentView() {
		return mRecycleView;
	}

	@Override
	protected void initViews() {
		// The presenter is created first but started last, so any callback it makes finds
		// messageAdapter and the listeners already set.
		messagePresenter = new InfoListPresenterImpl(this);
		mRecycleView.setHasFixedSize(false);
		messageAdapter = new InfoCenterAdapter(context, messageList);
		ScrollSmoothLineaerLayoutManager layoutManager = new ScrollSmoothLineaerLayoutManager(
				context, LinearLayoutManager.VERTICAL, false, 300);
		mRecycleView.setLayoutManager(layoutManager);

		mRecycleView.setAdapter(messageAdapter);
		mRecycleView.enableLoadmore();
		// The footer is inflated with the inner RecyclerView as parent for its layout params but
		// is not attached to it; addFooterView places it.
		messageAdapter.addFooterView(LayoutInflater.from(context).inflate(
				R.layout.lay_load_more, mRecycleView.mRecyclerView, false));
		mRecycleView.setOnLoadListener(this);
		messageAdapter.setOnMessageClickListener(this);
		messagePresenter.start();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_message;
	}

	@Override
	protected boolean isEventBusEnabled() {
		return false;
	}

	@Override
	public void onRefresh() {
		// Refresh goes through loadData, so it requests loadMessages(true) and showList then
		// replaces the current entries.
		resetData(null);
		loadData();
	}

	@Override
	public void loadData() {
		if (NetworkUtil.isNetworkConnectivity(context)) {
			messagePresenter.loadMessages(true);
		} else {
			mRecycleView.setRefreshing(false);
			showToast(R.string.notification_connection_error);
		}
	}
}
