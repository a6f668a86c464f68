/*
 * Shows the favorites list inside this screen and offers sharing for its items. initData places a
 * FavoritesFragment in its container and registers the activity as its listener. onItemAction then
 * passes the chosen item to the inherited share panel. Back presses and rotation behave
 * differently in landscape: the toolbar is hidden, and back posts an event rather than closing.
 */
package com.pelrolio.tanzi.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetStatusHelper;
import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.ui.base.BaseShareActivity;
import com.pelrolio.tanzi.ui.fragment.FavoritesFragment;

import org.greenrobot.eventbus.EventBus;

public class FavoritesActivity extends BaseShareActivity implements FavoritesFragment.OnItemActionListener {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_favorites;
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
    public void onItemAction(NewsItem item) {
        // Passes the item with code 151 and no extra string, as HomeActivity and MoreActivity do
        // for news items.
        setShareData(item, 151, null);
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initData() {
        FavoritesFragment favoritesFragment = new FavoritesFragment();
        replaceFragment(R.id.lay_favorites_container, favoritesFragment);
        favoritesFragment.setItemListener(this);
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
    protected boolean hasPrimaryBackground() {
        return false;
    }

    @Override
    public void onBackPressed() {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, back never closes the screen or the share panel; it only posts event
            // code 4 on the default bus.
            EventBus.getDefault().post(new EventCenter<>(4));
        } else {

            // In portrait an open share panel is closed first; only without one does back leave
            // the screen.
            if (shareFragment != null && shareFragment.isVisible()) {
                shareFragment.dismiss();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape and portrait leave the toolbar as it is.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            toolbar.setVisibility(View.GONE);

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            toolbar.setVisibility(View.VISIBLE);
        }
    }
}
