/*
 * Shows a paged list of liked entries through an InfoListPresenter in the same pattern as
 * MessageFragment, but with no item click handling. initViews creates the adapter over likeList
 * and starts the presenter last. loadData and loadMore call loadLikes with true for the first page
 * and false for following ones, each only when connected. showList resets likeList on a refresh
 * and appends otherwise.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.presenter.InfoListPresenter;
import com.pelrolio.tanzi.presenter.impl.InfoListPresenterImpl;
import com.pelrolio.tanzi.util.NetworkUtil;
import com.pelrolio.tanzi.view.InfoListView;
import com.pelrolio.tanzi.ui.adapter.InfoCenterAdapter;
import com.pelrolio.tanzi.ui.base.BaseFragment;
import com.pelrolio.tanzi.ultimaterecyclerview.UltimateRecyclerView;
import com.pelrolio.tanzi.ultimaterecyclerview.uiutils.ScrollSmoothLineaerLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class MyLikeFragment extends BaseFragment implements InfoListView,
		UltimateRecyclerView.OnLoadListener {
	@Bind(R.id.rv_my_message)
	UltimateRecyclerView mRecycleView;
	public static final String MY_LIKE_FRAGMENT_TAG = MyLikeFragment.class
			.getSimpleName();

	/**
	 * Shared by reference with likeAdapter, so it must be changed in place and never reassigned.
	 */
	private List<? extends Object> likeList = new ArrayList<Object>();
	private InfoCenterAdapter likeAdapter;
	private InfoListPresenter likePresenter;
	/**
	 * Posts LikeRetryTask on the looper of the thread that created the fragment.
	 */
	private Handler likeHandler = new Handler();

	@Override
	protected void onInit() {

	}

	@Override
	protected void onEvent(EventCenter eventCenter) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void showList(List list, boolean isRefresh) {
		hideLoading();
		if (null == list || list.isEmpty()) {
			if (isRefresh) {
				// Only a refresh with no results shows the no_like empty state; an empty later
				// page only marks the end of the list.
				showEmpty(R.string.no_like, R.drawable.ic_no_favorite);
			} else {
				mRecycleView.showNoAnyMore();
			}
		} else {
			if (isRefresh) {
				// Example: 20 entries loaded, a refresh returning 10 leaves 10, while a load-more
				// returning 10 leaves 30.
				likeList.clear();
			}
			((List<Object>) likeList).addAll(list);
			likeAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onVisible() {

	}

	@Override
	public void loadMore(int itemsCount, int maxLastVisiblePosition) {
		if (NetworkUtil.isNetworkConnectivity(context)) {
			likePresenter.loadLikes(false);
		} else {
			mRecycleView.notifyLoadError();
		}
	}

	@Override
	public void showError(String error) {
		// nothing loaded yet and offline: handle it shortly instead of toasting
		if (likeList.size() <= 0 && !NetworkUtil.isNetworkConnectivity(context)) {
			likeHandler.postDelayed(new LikeRetryTask(this), 100);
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
		// The presenter is started only at the end of this method, after the adapter and load
		// listener exist for its callbacks.
		likePresenter = new InfoListPresenterImpl(this);
		mRecycleView.setHasFixedSize(false);
		likeAdapter = new InfoCenterAdapter(context, likeList);
		ScrollSmoothLineaerLayoutManager layoutManager = new ScrollSmoothLineaerLayoutManager(
				context, LinearLayoutManager.VERTICAL, false, 300);
		mRecycleView.setLayoutManager(layoutManager);

		mRecycleView.setAdapter(likeAdapter);
		mRecycleView.enableLoadmore();
		likeAdapter.addFooterView(LayoutInflater.from(context).inflate(
				R.layout.lay_load_more, mRecycleView.mRecyclerView, false));
		mRecycleView.setOnLoadListener(this);
		likePresenter.start();
	}

	@Override
	protected int getLayoutId() {
		// Uses the same layout as MessageFragment, which is why the bound view id is
		// rv_my_message.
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
		if (NetworkUtil.isNetworkConnectivity(context)) {
			likePresenter.loadLikes(true);
		} else {
			// Offline, the refresh indicator is stopped here because no request will finish it.
			mRecycleView.setRefreshing(false);
			showToast(R.string.notification_connection_error);
		}
	}
}
