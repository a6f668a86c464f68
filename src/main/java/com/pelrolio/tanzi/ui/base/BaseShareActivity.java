/*
 * Screens that can share a news item. setShareData stores the item, channel and title and shows a
 * ShareFragment in the container the subclass names; shareTo later passes those stored values to
 * ShareUtils. One Umeng social service is shared by all instances and receives activity results
 * for single sign-on.
 */
package com.pelrolio.tanzi.ui.base;

import android.content.Intent;

import com.pelrolio.tanzi.model.NewsItem;
import com.pelrolio.tanzi.ui.fragment.ShareDialogFragment;
import com.pelrolio.tanzi.ui.fragment.ShareFragment;
import com.pelrolio.tanzi.utils.ShareUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

public abstract class BaseShareActivity extends BaseSwipeBackActivity implements ShareFragment.ShareFragmentListener, ShareFragment.ShareFragmentCallback, ShareDialogFragment.ShareDialogListener {

    protected ShareFragment shareFragment;
    private NewsItem shareContent;
    private int shareChannel;
    private String shareTitle;
    private int containerId;

    public static final UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

    public void setShareData(NewsItem newsItem, int type, String title) {

        shareContent = newsItem;
        shareChannel = type;
        shareTitle = title;
        shareFragment = ShareFragment.newInstance(false);
        // containerId is set in setContentView, so this must be called after the layout is set.
        replaceFragment(containerId, shareFragment);
    }

    protected abstract int getContainerResId();

    @Override
    public void refreshShareFragment() {

        // Needs a prior setShareData; before that shareFragment is null.
        shareFragment.refresh();
    }

    @Override
    public void shareTo(int to) {

        ShareUtils.share(this, to, shareContent, shareChannel, shareTitle, new ShareResultListener(this));
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
        // A zero container id is rejected at once, so a subclass returning 0 fails when the layout
        // is set rather than at the first share.
        if (getContainerResId() == 0) {
            throw new IllegalArgumentException("You must return a right container resource Id");
        }
        containerId = getContainerResId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only results whose request code has a sign-on handler in the service are forwarded;
        // other results stop after the superclass.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void dismissShareFragment() {

        if (shareFragment != null && shareFragment.isVisible()) {
            removeFragment(shareFragment);
        }
    }
}
