/*
 * The maker's library (com.pelrolio.library, never published), written from its callers: the base of
 * the old screens. onCreate hands the intent's extras to loadArguments, sets getLayoutId()'s layout,
 * binds the ButterKnife 7 views and runs the hooks; EventBus brings EventCenter to handleEvent and
 * network changes (NetStatusHelper) to handleNetStatus. It lays tip, loading, progress and
 * network-error views over getContentView(), shows toasts and opens screens. It stands on the app's
 * base.BaseActivity, so the app's AppManager knows these screens and the current fragments they host
 * get their mActivity.
 */
package com.pelrolio.library.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetStatusHelper;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.bk7.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAppCompatActivity extends BaseActivity {

    /** How a screen enters and leaves when overridesPendingTransition() is true. */
    public enum TransitionMode { RIGHT }

    public enum ActivityMode { }

    public enum ToolbarStyle { }

    protected Context mContext;
    protected Context context;
    private VaryViewHelper varyViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = context = this;
        if (overridesPendingTransition() && getPendingTransitionMode() == TransitionMode.RIGHT) {
            overridePendingTransition(R.anim.right_in, 0);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            loadArguments(extras);
        }
        EventBus.getDefault().register(this);
        NetStatusHelper.register(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initToolbar();
        initView(savedInstanceState);
        initContent();
        initData();
        initListener();
        onLayoutReady();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        if (overridesPendingTransition() && getPendingTransitionMode() == TransitionMode.RIGHT) {
            overridePendingTransition(0, R.anim.right_out);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        handleEvent(eventCenter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetStatusHelper.NetStatusEvent event) {
        handleNetStatus(event);
    }

    /** The screens keep their own transitions (overridesPendingTransition()). */
    @Override
    public boolean needOverridePendingTransition() {
        return false;
    }

    protected abstract int getLayoutId();

    protected void loadArguments(Bundle arguments) {
    }

    protected void initToolbar() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initContent() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void onLayoutReady() {
    }

    protected void handleEvent(EventCenter eventCenter) {
    }

    protected void handleNetStatus(NetStatusHelper.NetStatusEvent event) {
    }

    /** The view the tip, loading and network-error views cover; null: the whole content. */
    protected View getContentView() {
        return null;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isSwipeBackEnabledOnAllEdges() {
        return false;
    }

    protected boolean isTabBarEnabled() {
        return false;
    }

    protected boolean isShareEnabled() {
        return false;
    }

    protected boolean isAutoHideEnabled() {
        return false;
    }

    protected ActivityMode getActivityMode() {
        return null;
    }

    protected ToolbarStyle getToolbarStyle() {
        return null;
    }

    protected boolean overridesPendingTransition() {
        return false;
    }

    protected TransitionMode getPendingTransitionMode() {
        return null;
    }

    protected void applyBackgroundDrawable(Drawable drawable) {
        getWindow().setBackgroundDrawable(drawable);
    }

    private VaryViewHelper varyViewHelper() {
        if (varyViewHelper == null) {
            View target = getContentView();
            varyViewHelper = new VaryViewHelper(target != null ? target : findViewById(android.R.id.content));
        }
        return varyViewHelper;
    }

    protected void toggleShowTip(boolean show, int messageResId, int imageResId, View.OnClickListener listener) {
        if (show) {
            varyViewHelper().showTip(getString(messageResId), imageResId, listener);
        } else {
            varyViewHelper().hideTip();
        }
    }

    protected void toggleShowLoading(boolean show, String message) {
        toggleProgress(show, message, null);
    }

    protected void toggleProgress(boolean show, String message, View.OnClickListener listener) {
        if (show) {
            varyViewHelper().showLoading(message, listener);
        } else {
            varyViewHelper().hideLoading();
        }
    }

    protected void toggleNetworkError(boolean show, View.OnClickListener listener) {
        if (show) {
            varyViewHelper().showNetworkError(listener);
        } else {
            varyViewHelper().hideNetworkError();
        }
    }

    protected void displayToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    protected void showMessage(String message) {
        displayToast(message);
    }

    protected void showMessage(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showMessageById(int resId) {
        displayToast(getString(resId));
    }

    /** The tip view with a message and no picture. */
    protected void showTip(int messageResId) {
        toggleShowTip(true, messageResId, 0, null);
    }

    protected void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivityWithBundle(Class<?> clazz, Bundle bundle) {
        openActivity(clazz, bundle);
    }

    protected void openActivityForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    /** Opens the screen and closes this one. */
    protected void goToActivity(Class<?> clazz) {
        openActivity(clazz);
        finish();
    }
}
