/*
 * onViewCreated(View, Bundle) serves both hook sets: it registers with the default EventBus when
 * either flag is true, then calls all six init hooks in a fixed order. Each event is passed to
 * both onEventReceived and onEvent, so a subclass overrides only the hooks it uses. onDestroyView
 * undoes the registration, drops the VaryViewHelper and unbinds the views, so the progress, tip
 * and retry views belong to the current view only. The VaryViewHelper is built lazily on first
 * use, which means after the view exists.
 */
package com.pelrolio.tanzi.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.ui.base.VaryViewHelper;
import com.pelrolio.tanzi.bk7.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the old screens' fragments. It inflates getLayoutId(), binds the ButterKnife 7 views and
 * runs one of two hook sets (each fragment overrides one): onViewCreated(), initView(), initData(),
 * initListener(), with EventCenter events to onEventReceived when needsEventBus(); or onInit(),
 * initViews(), with events to onEvent when isEventBusEnabled(), and onVisible() / onHidden(). Tip,
 * empty, progress and retry views cover getContentView() or getTargetView() (else the whole view).
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Context context;
    private VaryViewHelper varyViewHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields hold the attached context, and subclasses may read either one.
        mContext = this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens in onCreateView, before any hook runs, so bound fields are ready in
        // onViewCreated() and initView().
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needsEventBus() || isEventBusEnabled()) {
            // Registration comes before the init hooks, so an event posted while they run is
            // delivered here.
            EventBus.getDefault().register(this);
        }
        onViewCreated();
        initView();
        initData();
        initListener();
        onInit();
        initViews();
    }

    @Override
    public void onDestroyView() {
        // The check is needed because registration only happened when one of the two flags was
        // true.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The helper goes away with the view it covered; the next use builds a new one on the new
        // view.
        varyViewHelper = null;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        // Both handlers are called, and whichever one the subclass does not use is an empty
        // default.
        onEventReceived(eventCenter);
        onEvent(eventCenter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onHidden();
        } else {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before the view exists; in that case the visibility change is
        // not passed on to onVisible() or onHidden().
        if (getView() != null) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onHidden();
            }
        }
    }

    protected abstract int getLayoutId();

    // hook set 1

    protected boolean needsEventBus() {
        return false;
    }

    protected View getTargetView() {
        return null;
    }

    protected void onViewCreated() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void onEventReceived(EventCenter eventCenter) {
    }

    // hook set 2

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected View getContentView() {
        return null;
    }

    protected void onInit() {
    }

    protected void initViews() {
    }

    protected void onEvent(EventCenter eventCenter) {
    }

    protected void onVisible() {
    }

    protected void onHidden() {
    }

    // services

    private VaryViewHelper varyViewHelper() {
        if (varyViewHelper == null) {
            // getContentView() wins over getTargetView(); when both return null, the fragment's
            // root view is covered instead.
            View target = getContentView() != null ? getContentView() : getTargetView();
            varyViewHelper = new VaryViewHelper(target != null ? target : getView());
        }
        return varyViewHelper;
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String message) {
        // This uses the context stored in onAttach, so it must be called while the fragment is
        // attached.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    public void showProgress(String message) {
        varyViewHelper().showLoading(message, null);
    }

    public void hideProgress() {
        varyViewHelper().hideLoading();
    }

    public void hideLoading() {
        varyViewHelper().hideLoading();
    }

    /** The network-error view; a tap calls listener when isRetry. */
    public void showRetry(boolean isRetry, View.OnClickListener listener) {
        // When isRetry is false, the error view is shown with no tap action.
        varyViewHelper().showNetworkError(isRetry ? listener : null);
    }

    public void showTip(int messageResId, int imageResId) {
        varyViewHelper().showTip(getString(messageResId), imageResId, null);
    }

    public void showEmpty(int messageResId, int imageResId) {
        // The empty state is shown with the same tip view.
        showTip(messageResId, imageResId);
    }

    /** Takes the tip, empty, progress and retry views away before the data loads anew. */
    public void resetData(Object data) {
        varyViewHelper().hideTip();
        varyViewHelper().hideLoading();
        varyViewHelper().hideNetworkError();
    }

    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
