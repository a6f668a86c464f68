/*
 * Base for screens built on the swipe-back activity class, using the RIGHT pending transition
 * mode. Besides the background and analytics hooks, it offers helpers to replace, remove, hide and
 * show fragments, toggles for the loading and network error views, and a toolbar setup driven by
 * showsToolbar and getTitleResId. hideFragment and showFragment find fragments by simple class
 * name, and only replaceFragment uses that name as the tag.
 */
package com.pelrolio.tanzi.ui.base;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.pelrolio.tanzi.bk7.ButterKnife;

import com.pelrolio.library.ui.base.BaseAppCompatActivity;
import com.pelrolio.library.ui.base.BaseSwipeBackCompatActivity;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.view.base.ToastView;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseSwipeBackActivity extends BaseSwipeBackCompatActivity implements ToastView {

    protected Toolbar toolbar;

    @Override
    protected boolean overridesPendingTransition() {

        return true;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getPendingTransitionMode() {

        return BaseAppCompatActivity.TransitionMode.RIGHT;
    }

    /**
     * 是否需要背景色
     */
    protected abstract boolean hasPrimaryBackground();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Checked just after super.onCreate, so the answer cannot rely on state a subclass sets
        // later.
        if(hasPrimaryBackground()){
            applyBackgroundDrawable(getResources().getDrawable(R.drawable.sr_primary));
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showTip(int resId, int tagId) {

        toggleShowTip(true, resId, tagId, null);
    }


    public void replaceFragment(int containerViewId, Fragment fragment) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.replace(containerViewId, fragment, fragment.getClass().getSimpleName());
        // Every helper here commits with state loss allowed. It does not throw after the activity
        // state is saved, but such a change can be missing when the activity is restored.
        ft.commitAllowingStateLoss();
    }

    public void replaceFragmentWithArgs(int containerViewId, Fragment fragment, Bundle bundle) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // No tag is given, so hideFragment and showFragment cannot find a fragment added this way.
        ft.replace(containerViewId, fragment);
        ft.commitAllowingStateLoss();
    }

    public void replaceFragmentWithTag(int containerViewId, Fragment fragment, Bundle bundle, String tag) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // With the tag set to the fragment class's simple name, hideFragment and showFragment can
        // find it as well.
        ft.replace(containerViewId, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {

        // A null or detached fragment is skipped without starting a transaction.
        if (fragment != null && !fragment.isDetached()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void showToast(String content) {

        displayToast(content);
    }

    @Override
    public void showProgress(String content) {

        toggleProgress(true, content, null);
    }

    public void hideProgress() {

        // Takes the loading view away, and with it a tip or an error view shown by showRetry.
        toggleShowLoading(false, null);
    }

    public void showRetry(boolean isRetry, View.OnClickListener listener) {

        // true shows the error view with the given retry listener; false shows the same view with
        // no listener, whatever was passed.
        if (isRetry) {
            toggleNetworkError(true, listener);
        } else {
            toggleNetworkError(true, null);
        }
    }

    protected boolean showsToolbar() {

        return true;
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        toolbar = ButterKnife.findById(this, R.id.toolbar_common);
        if (toolbar != null) {
            if (showsToolbar()) {
                // The default 0 leaves the title alone. A subclass returns a string resource id
                // above 0 to set it before the toolbar becomes the action bar.
                if (getTitleResId() > 0) {
                    toolbar.setTitle(getTitleResId());
                }
                setSupportActionBar(toolbar);
                getSupportActionBar().setHomeButtonEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } else {
                // With showsToolbar false the toolbar is only hidden, and no action bar is set.
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    public void hideFragment(Class classInstance) {

        // Looks up by the class's simple name, the tag replaceFragment uses; with no match nothing
        // happens.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(classInstance.getSimpleName());
        if (fragment != null && !fragment.isDetached()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.hide(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void showFragment(Class classInstance) {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(classInstance.getSimpleName());
        if (fragment != null && !fragment.isDetached()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.show(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 获取当前activity的标题
     */
    public int getTitleResId() {

        return 0;
    }

    protected TanziApp getAppInstance() {

        return TanziApp.getInstance();
    }
}
