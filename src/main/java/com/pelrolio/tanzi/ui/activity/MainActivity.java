/*
 * Runs the main screen: a tab bar switches among home, video, find and mine fragments kept in a
 * list whose order matches the tab indexes. init shows the first tab and then, depending on a
 * stored flag, either requests permissions or opens the consent dialog. Switching tabs shows, adds
 * or hides fragments in one container, while reselecting a tab refreshes or scrolls its news list.
 * The back key goes in turn to the share panel, the video player and the search view, and a second
 * quick press exits.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.app.AppManager;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.presenter.FindPresenter;
import com.pelrolio.tanzi.presenter.HomePresenter;
import com.pelrolio.tanzi.presenter.MinePresenter;
import com.pelrolio.tanzi.ui.fragment.FindFragment;
import com.pelrolio.tanzi.ui.fragment.HomeFragment;
import com.pelrolio.tanzi.ui.fragment.MineFragment;
import com.pelrolio.tanzi.ui.fragment.NewsFragment;
import com.pelrolio.tanzi.ui.fragment.VideoFragment;
import com.pelrolio.tanzi.util.PreferencesHelper;
import com.pelrolio.tanzi.util.StatusBarUtil;
import com.pelrolio.tanzi.util.ToastUtil;
import com.pelrolio.tanzi.widget.MainTab;
import com.yanzhenjie.permission.AndPermission;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ShareActivity implements MainTab.OnTabSelectListener,
        NewsFragment.OnVideoShareListener {
    @BindView(R.id.hpt_main)
    MainTab mHpt;
    /**
     * The list order matches the tab indexes passed to onTabSelect; onBackPressed relies on index
     * 2 holding the FindFragment.
     */
    private List<Fragment> mFragments;

    /**
     * Time of the last back press that showed the exit hint, in milliseconds. It starts at zero,
     * so the first press always shows the hint.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Asks for storage, phone state and fine location. When the library calls for a rationale, a
     * dialog explains it and either button continues the request. On denial, nothing is shown if a
     * permission has been denied for good; otherwise either button of a dialog opens the app's
     * permission settings.
     */
    private void reqPermissions() {
        AndPermission.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
                        "android.permission.ACCESS_FINE_LOCATION")
                .rationale((context, permissions, executor) -> {
                    new AlertDialog.Builder(this).setTitle("重要提示")
                            .setCancelable(true).setMessage("为了保证正常使用谈资App，请务必允许接下来申请的权限！")
                            .setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                                executor.execute();
                            })
                            .setPositiveButton("好的", (dialog, which) -> {
                                dialog.dismiss();
                                executor.execute();
                            }).create().show();
                })
                .onGranted(s -> {
                }).onDenied(permission -> {
            if (AndPermission.hasAlwaysDeniedPermission(this, permission)) {
                return;
            }
            new AlertDialog.Builder(this).setTitle("重要提示")
                    .setCancelable(true)
                    .setMessage("为了保证谈资App正常使用，请在\"手机设置->应用权限\"菜单打开存储权限以及获取手机识别码权限！")
                    .setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                        AndPermission.permissionSetting(this).execute();
                    })
                    .setPositiveButton("好的", (dialog, which) -> {
                        dialog.dismiss();
                        AndPermission.permissionSetting(this).execute();
                    }).create().show();
        }).start();
    }

    private void init() {
        initFragment();
        mHpt.setOnTabSelectListener(this);
        // When the flag is set, permissions are requested at once; when it is not, the consent
        // dialog screen opens and no request is made from here.
        if (PreferencesHelper.getInstance(null, this).getBoolean("_hasAllow_", false)) {
            reqPermissions();
        } else {
            startActivity(new Intent(this, PriviteDelegateDialog.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests again each time the screen resumes with the flag set. This covers the return
        // from the consent screen once the flag is stored, and on a start with the flag already
        // set, both init and onResume request.
        if (PreferencesHelper.getInstance(null, this).getBoolean("_hasAllow_", false)) {
            reqPermissions();
        }
    }

    private void initFragment() {
        HomeFragment homeFragment = HomeFragment.newInstance();
        VideoFragment videoFragment = VideoFragment.newInstance(C.NewChannel.VIDEO);
        FindFragment findFragment = FindFragment.newInstance();
        MineFragment mineFragment = MineFragment.newInstance();
        new HomePresenter(homeFragment);
        new FindPresenter(findFragment);
        new MinePresenter(mineFragment);
        mFragments = new ArrayList<>();
        mFragments.add(homeFragment);
        mFragments.add(videoFragment);
        mFragments.add(findFragment);
        mFragments.add(mineFragment);
        // Only the first tab is added now; each other tab is added the first time it is selected.
        // The first replaces the tabs a recreated screen's fragment manager restored, so none lie
        // under the new ones and the screen starts again on home.
        mHpt.setTabSelected(0);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_main_container, mFragments.get(0)).commit();
    }

    private void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_container, fragment).commit();
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .show(fragment).commit();
    }

    private void hideFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
    }

    @Override
    public void onTabSelect(int index, int oldIndex) {
        Fragment cur = mFragments.get(index);
        Fragment old = mFragments.get(oldIndex);
        // Reselecting a tab acts on its news list: at the top it refreshes, otherwise it scrolls
        // up. On home, the scroll happens only while the child shows the up icon, and nothing
        // happens when home has no current child.
        if (index == oldIndex) {
            if (cur instanceof NewsFragment) {
                NewsFragment newsFragment = (NewsFragment) cur;
                if (newsFragment.isNewsListOnTop()) {
                    newsFragment.pullToRefresNewsList();
                } else {
                    newsFragment.scrollNewListToTop();
                }
            } else if (cur instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) cur;
                NewsFragment newsFragment = homeFragment.getCurrentChildFragment();
                if (newsFragment != null) {
                    if (newsFragment.isNewsListOnTop()) {
                        newsFragment.pullToRefresNewsList();
                    } else if (newsFragment.isShowIconUp()) {
                        newsFragment.scrollNewListToTop();
                    }
                }
            }
        } else {
            // A fragment is added the first time its tab is chosen and only shown afterwards, so
            // hidden tabs keep their state. For example, the first move from tab 0 to tab 2 adds
            // find and hides home.
            if (cur.isAdded()) {
                showFragment(cur);
            } else {
                addFragment(cur);
            }
            hideFragment(old);
            // Returning to home sets the home tab icon to match whether its current child shows
            // the up arrow.
            if (cur instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) cur;
                if (homeFragment.getCurrentChildFragment() != null) {
                    changeHomeTabState(homeFragment.getCurrentChildFragment().isShowIconUp());
                }

            }
        }
    }


    @Override
    public void onBackPressed() {
        if (canCancelShare()) {
            cancelShare();
        } else if (!JCVideoPlayer.backPress()) {
            FindFragment findFragment = (FindFragment) mFragments.get(2);
            if (findFragment != null && findFragment.isSearchFragmentShowOn()) {
                findFragment.removeSearchFragment();
                return;
            }
            // A press at time t shows the hint and records t. A second press at t + 1500 finds a
            // gap of 1500, which is not over 2000, so appExit runs.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.show("再按一次退出");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().appExit();
            }
        }
    }

    @Override
    public void onVideoShare(News news) {
        addShareFragment(R.id.ll_main_share_container,
                news, C.ShareType.VIDEO, null);
    }

    public void changeHomeTabState(boolean showIconUp) {
        mHpt.changeHomeIcon(showIconUp);
    }


    @Override
    public boolean needOverridePendingTransition() {
        return false;
    }


}
