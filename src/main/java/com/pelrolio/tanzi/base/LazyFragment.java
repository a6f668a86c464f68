/*
 * Defers a subclass's lazyLoad until the fragment's view exists and the fragment is visible, and
 * runs it at most once per created view. onViewCreated and setUserVisibleHint(true) each try the
 * load, because either may happen last. onDestroyView clears both flags so that a recreated view
 * loads again.
 */
package com.pelrolio.tanzi.base;

import android.os.Bundle;
import android.view.View;

public class LazyFragment extends BaseFragment {
	// 视图是否已创建
	private boolean isViewPrepared;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		isViewPrepared = true;
		lazyFetchDataIfPrepared();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		hasFetchData = false;
		isViewPrepared = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			lazyFetchDataIfPrepared();
		}
	}

	// 数据是否加载过
	private boolean hasFetchData;

	// 调用该方法加载数据
	private void lazyFetchDataIfPrepared() {
		if (getUserVisibleHint() && !hasFetchData && isViewPrepared) {
			// Set before lazyLoad runs, so later visibility changes on this same view skip the
			// load.
			hasFetchData = true;
			lazyLoad();
		}
	}

	// 加载数据，留给子类去实现
	protected void lazyLoad() {
	}
}
