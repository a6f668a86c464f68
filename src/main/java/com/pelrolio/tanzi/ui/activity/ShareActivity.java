/*
 * Base for pages that open a share panel. addShareFragment stores the news, share type and image
 * url, then adds the panel; onShare shares with those stored values. onRemoveShareFragment takes
 * the panel out and clears it, so the next add can open a new one; while a panel is open, a
 * further add is ignored.
 */
package com.pelrolio.tanzi.ui.activity;

import com.pelrolio.tanzi.base.BaseActivity;
import com.pelrolio.tanzi.bean.News;
import com.pelrolio.tanzi.ui.fragment.ShareFragment;
import com.pelrolio.tanzi.util.ShareUtil;

/**
 * 带分享面板的Activity：addShareFragment在指定容器中打开分享面板，面板的选择交给ShareUtil分享
 */
public class ShareActivity extends BaseActivity implements ShareFragment.OnShareListener {
    private ShareFragment mShareFragment;
    private News mShareNews;
    private int mShareType;
    private String mShareImageUrl;

    /**
     * @param shareType C.ShareType中的类型
     * @param imageUrl  分享图片时的图片地址
     */
    public void addShareFragment(int containerId, News news, int shareType, String imageUrl) {
        // A second call while a panel stands open does nothing and keeps the first panel's values.
        if (canCancelShare()) {
            return;
        }
        mShareNews = news;
        mShareType = shareType;
        mShareImageUrl = imageUrl;
        // The panel is given the news' collect state.
        mShareFragment = ShareFragment.newInstance(news.getCollect());
        getSupportFragmentManager().beginTransaction().add(containerId, mShareFragment).commit();
    }

    /**
     * 分享面板是否打开着
     */
    public boolean canCancelShare() {
        return mShareFragment != null;
    }

    /**
     * 关闭分享面板（播放退出动画，结束后移除）
     */
    public void cancelShare() {
        // Needs an open panel: call only while canCancelShare returns true.
        mShareFragment.playReverseAnimations();
    }

    @Override
    public void onShare(int type) {
        // Shares with the values stored when the panel opened.
        ShareUtil.postShre(this, type, mShareNews, mShareType, mShareImageUrl, null);
    }

    @Override
    public void onCollect(boolean isCollected) {
    }

    @Override
    public void onRemoveShareFragment() {
        // Allows state loss, so the removal does not throw if it comes after the activity has
        // saved its state.
        getSupportFragmentManager().beginTransaction().remove(mShareFragment).commitAllowingStateLoss();
        // Cleared so canCancelShare turns false and addShareFragment can open a panel again.
        mShareFragment = null;
    }
}
