/*
 * Main screen with three tabs: home, find and mine. Each tab is a fragment created once in
 * initData and paired with its presenter. All three are added to one container and then switched
 * by hiding and showing, not by replacing. The tab bar calls onTabSelected, and picking the tab
 * already showing triggers an action in that tab instead of a switch. The back key works through
 * the share panel, landscape mode, the find tab's dialog and a double-press exit, and JPush is
 * told of pause and resume.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetStatusHelper;
import com.pelrolio.library.ui.base.BaseAppCompatActivity;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.AppManager;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.presenter.FindPresenter;
import com.pelrolio.tanzi.presenter.HomePresenter;
import com.pelrolio.tanzi.presenter.MinePresenter;
import com.pelrolio.tanzi.ui.base.BaseShareActivity;
import com.pelrolio.tanzi.ui.fragment.FindFragment;
import com.pelrolio.tanzi.ui.fragment.HomeFragment;
import com.pelrolio.tanzi.ui.fragment.MineFragment;
import com.pelrolio.tanzi.ui.fragment.NewsFragment;
import com.pelrolio.tanzi.widget.HomePageTab;
import com.pelrolio.tanzi.update.UpdateManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页Activity
 */
public class HomeActivity extends BaseShareActivity implements
        NewsFragment.OnNewsItemClickListener, HomePageTab.OnTabSelectListener {


    /**
     * Static, so the time of the last back press survives the activity being recreated within the
     * same process. Zero means no press yet, so the first press always shows the toast.
     */
    private static long lastBackPressTime = 0;
    @Bind(R.id.lay_main_container) LinearLayout layMainContainer;
    @Bind(R.id.hpt_home) HomePageTab mHomePageTab;

    private HomeFragment homeFragment;
    private FindFragment findFragment;
    private MineFragment mineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void handleNetStatus(NetStatusHelper.NetStatusEvent event) {

    }

    @Override
    public void onShare(NewsItem item) {
        // Shares a news item clicked in the home or find tab through the inherited share panel.
        setShareData(item, 151, null);
    }

    @Override
    public View getContentView() {
        return layMainContainer;
    }

    @Override
    public void onTabSelected(int position) {

        // Relies on initData having already created all three fragments.
        if (position == 0) {

            // Pressing the home tab while it is already shown toggles its expanded state instead
            // of switching.
            if (homeFragment.isVisible()) {

                if (homeFragment.isExpanded()) {

                    homeFragment.collapse();
                } else {
                    homeFragment.expand();
                }
            }
            getSupportFragmentManager().beginTransaction()
                    .hide(findFragment)
                    .hide(mineFragment)
                    .show(homeFragment)
                    .commit();
        } else if (position == 1) {


            // Likewise, pressing the find tab while it is shown toggles between play and pause.
            if (findFragment.isVisible()) {

                if (findFragment.isPlaying()) {

                    findFragment.pause();
                } else {
                    findFragment.play();
                }
            }

            getSupportFragmentManager().beginTransaction()
                    .hide(homeFragment)
                    .hide(mineFragment)
                    .show(findFragment)
                    .commit();

        } else {

            // Any position other than 0 and 1 selects the mine tab.
            getSupportFragmentManager().beginTransaction()
                    .hide(homeFragment)
                    .hide(findFragment)
                    .show(mineFragment)
                    .commit();
        }
    }

    @Override
    protected void initData() {

        UpdateManager.getInstance().checkUpdate(this, false);

        homeFragment = new HomeFragment();
        findFragment = new FindFragment();
        mineFragment = new MineFragment();
        // The presenters are not kept in fields; each is only handed its fragment.
        new HomePresenter(homeFragment);
        new FindPresenter(findFragment);
        new MinePresenter(mineFragment);

        mHomePageTab.setOnTabSelectListener(this);
        homeFragment.setOnNewsItemClickListener(this);
        findFragment.setOnNewsItemClickListener(this);

        // Fragments are added once and never replaced, so each keeps its state while hidden.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.lay_main_container, homeFragment)
                .add(R.id.lay_main_container, findFragment)
                .add(R.id.lay_main_container, mineFragment)
                .commit();
        // Shows the home tab alone; the three were added visible.
        mHomePageTab.setTabSelected(0);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContainerResId() {
        return R.id.ll_home_share_container;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabledOnAllEdges() {
        return false;
    }

    @Override
    protected boolean isTabBarEnabled() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.ActivityMode getActivityMode() {
        return null;
    }

    @Override
    protected boolean hasPrimaryBackground() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Uses newConfig directly; only landscape and portrait change the tab bar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            mHomePageTab.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            mHomePageTab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result;
        // Only the back key is handled here; every other key goes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            // Back steps run in this order, and each press does only the first that applies: close
            // the share panel, post event code 4 in landscape, close the find tab's dialog, then
            // the double-press exit check.
            if (shareFragment != null && shareFragment.isVisible()) {
                shareFragment.dismiss();

            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                EventBus.getDefault().post(new EventCenter<>(4));
            } else {

                if (findFragment.getDialog() != null && findFragment.getDialog().isVisible()) {

                    findFragment.dismissDialog();
                } else {

                    // A second press within 2000 ms closes the app's screens. Otherwise a toast is
                    // shown and the window restarts. Presses at 0 and 1500 ms exit; presses at
                    // 0 and 2500 ms show the toast twice.
                    if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {

                        showToast(getString(R.string.toast_press_back_exit));
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        AppManager.getAppManager().appExit();
                    }
                }
            }
            // Returning true marks back as consumed in every branch, so the default finish never
            // runs from here.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with JPushInterface.onResume in onResume; both run after the super call.
        JPushInterface.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Swipe-back is turned off again on every resume, on top of isSwipeBackEnabled returning
        // false.
        setSwipeBackEnable(false);
        JPushInterface.onResume(this);
    }
}
