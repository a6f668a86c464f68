package com.pelrolio.tanzi.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.entity.MessageEntity;
import com.pelrolio.tanzi.presenter.InfoListPresenter;
import com.pelrolio.tanzi.presenter.impl.InfoListPresenterImpl;
import com.pelrolio.tanzi.utils.NetworkUtils;
import com.pelrolio.tanzi.view.InfoListView;
import com.pelrolio.tanzi.ui.activity.DetailActivity;
import com.pelrolio.tanzi.ui.adapter.InfoCenterAdapter;
import com.pelrolio.tanzi.ui.adapter.InfoCenterViewHolder;
import com.pelrolio.tanzi.ui.base.BaseFragment;
import com.pelrolio.tanzi.widget.UltimateRecyclerView;
import com.pelrolio.tanzi.widget.uiutils.SmoothLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists messages page by page. A tap opens DetailActivity with the entry's Uri under the "Uri"
 * key.
 */
public class MessageFragment extends BaseFragment implements InfoListView,
		InfoCenterViewHolder.OnMessageClickListener,
		UltimateRecyclerView.c {
	@Bind(R.id.rv_my_message)
	UltimateRecyclerView mRecycleView;
	public static final String MESSAGE_FRAGMENT_TAG = MessageFragment.class
			.getSimpleName();

	/**
	 * The adapter wraps this same list object, so showList changes it in place and only notifies.
	 * Assigning a new list would cut it off from the adapter.
	 */
	private List<?> messageList = new ArrayList<Object>();
	private InfoCenterAdapter messageAdapter;
	private InfoListPresenter messagePresenter;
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
		bundle.putString("Uri", info.getUri());
		openActivity(DetailActivity.class, bundle);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void showList(List list, boolean isRefresh) {
		hideLoading();
		if (null == list || list.isEmpty()) {
			if (isRefresh) {
				showEmpty(R.string.no_message, R.drawable.ic_no_favorite);
			} else {
				mRecycleView.e();
			}
		} else {
			if (isRefresh) {
				messageList.clear();
			}
			((List<Object>) messageList).addAll(list);
			// Needed after every change, because the adapter holds a reference to messageList
			// rather than a copy of its items.
			messageAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onVisible() {

	}

	@Override
	public void b(int itemsCount, int maxLastVisiblePosition) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			messagePresenter.loadMessages(false);
		} else {
			mRecycleView.f();
		}
	}

	@Override
	public void showError(String error) {
		// nothing loaded yet and offline: handle it shortly instead of toasting
		if (messageList.size() <= 0 && !NetworkUtils.isNetworkAvailable(context)) {
			// Runs 100 ms later through messageHandler rather than at once.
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
		messagePresenter = new InfoListPresenterImpl(this);
		mRecycleView.setHasFixedSize(false);
		messageAdapter = new InfoCenterAdapter(context, messageList);
		SmoothLinearLayoutManager layoutManager = new SmoothLinearLayoutManager(
				context, LinearLayoutManager.VERTICAL, false, 300);
		mRecycleView.setLayoutManager(layoutManager);

		mRecycleView.setAdapter(messageAdapter);
		mRecycleView.d();
		messageAdapter.addFooterView(LayoutInflater.from(context).inflate(
				R.layout.lay_load_more, mRecycleView.a, false));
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
		resetData(null);
		loadData();
	}

	@Override
	public void loadData() {
		if (NetworkUtils.isNetworkAvailable(context)) {
			messagePresenter.loadMessages(true);
		} else {
			mRecycleView.setRefreshing(false);
			showToast(R.string.notification_connection_error);
		}
	}
}
