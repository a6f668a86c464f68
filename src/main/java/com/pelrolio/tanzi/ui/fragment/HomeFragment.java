/*
 * Shows the home screen: a channel tab bar above a ViewPager of news pages, with a load view for
 * the loading, success and failure states. The presenter given to setPresenter is started in
 * onViewCreated and again on a reload tap, and it calls back the loading methods and initTabs.
 * initTabs builds one page per tab, wires the indicator to the pager and installs a scroll
 * listener. That listener blends the bar's background alpha and title color between the two pages
 * during a swipe. expand and collapse fade the bar and its foreground image in or out, and the
 * item-click listener must be set before initTabs to reach the pages.
 */
package com.pelrolio.tanzi.ui.fragment;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.base.BaseFragment;
import com.pelrolio.tanzi.bean.Tab;
import com.pelrolio.tanzi.constant.C;
import com.pelrolio.tanzi.contract.HomeContract;
import com.pelrolio.tanzi.presenter.SelectPresenter;
import com.pelrolio.tanzi.ui.activity.MainActivity;
import com.pelrolio.tanzi.ui.adapter.ChannelPagerAdapter;
import com.pelrolio.tanzi.ui.adapter.HomeIndicatorAdapter;
import com.pelrolio.tanzi.util.ViewPagerUtil;
import com.pelrolio.tanzi.widget.LoadView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements HomeContract.View, LoadView.OnClickReLoadListener {

    /**
     * Bound by the ButterKnife binding in onCreateView; null before that and after unbind.
     */
    @BindView(R.id.home_load_view)
    LoadView mLoadView;
    @BindView(R.id.mi_home)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.iv_home_fg)
    ImageView mIvFG;
    @BindView(R.id.vp_home)
    ViewPager mVp;

    /**
     * Null until setPresenter is called; onViewCreated skips loading while it is null, but
     * onClickReload does not check.
     */
    private HomeContract.Presenter mPresenter;

    /**
     * Pages in tab order, so an index here matches both the pager position and the title index;
     * null until initTabs runs.
     */
    private List<NewsFragment> mNewsFragments;
    private HomeIndicatorAdapter mIndicatorAdapter;
    /**
     * 导航栏是否显示
     */
    private boolean isTabVisible = true;
    /**
     * Only copied into the pages inside initTabs, so a listener set after that call never reaches
     * existing pages.
     */
    private NewsFragment.OnNewsItemClickListener mOnNewsItemClickListener;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, root);
        //设置点击监听
        mLoadView.setOnClickReLoadListener(this);
        return root;
    }


    /**
     * 点击加载
     */
    @Override
    public void onClickReload() {
        //加载数据
        mPresenter.start();
    }

    @Override
    public void showLoading() {
        mLoadView.showLoadAnim();
    }

    @Override
    public void hideLoading() {
        mLoadView.showloadSuccess();
    }

    @Override
    public void loadFailure() {
        //加载失败
        mLoadView.showLoadFailure();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no presenter at this point, nothing loads until a reload tap, which then needs a
        // presenter to be set.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void initTabs(List<Tab> tabs) {
        // A new list replaces any earlier one, so each call to initTabs builds every page again.
        mNewsFragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (Tab tab : tabs) {
            titles.add(tab.getTitle());
            //走推荐
            if (tab.getId() == C.NewChannel.SELECT) {
                SelectFragment selectFragment = SelectFragment.newInstance();
                new SelectPresenter(selectFragment);
                mNewsFragments.add(selectFragment);
            } else {
                //走频道
                mNewsFragments.add(ChannelFragment.newInstance(tab.getId()));
            }
        }

        ChannelPagerAdapter adapter = new ChannelPagerAdapter(getChildFragmentManager(), mNewsFragments);
        //设置预加载界面
        mVp.setOffscreenPageLimit(tabs.size() - 1);
        mVp.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // A pivot of 0.5 scrolls the bar so that the selected title sits near the middle.
        commonNavigator.setScrollPivotX(0.5f);
        // Below 6 tabs, adjust mode spreads the titles over the full width; with 6 or more the bar
        // scrolls instead.
        if (tabs.size() < 6) {
            commonNavigator.setAdjustMode(true);
        }
        mIndicatorAdapter = new HomeIndicatorAdapter(mVp, titles);
        commonNavigator.setAdapter(mIndicatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // Makes the indicator follow the pager's scrolls and selections.
        ViewPagerHelper.bind(mMagicIndicator, mVp);
        for (NewsFragment f : mNewsFragments) {
            f.setOnNewsItemClickListener(mOnNewsItemClickListener);
        }

        ViewPagerUtil vpUtil = new ViewPagerUtil();
        vpUtil.bindScrollListener(mVp, mOnPageScrollListener);

    }


    /**
     * Installed only by initTabs, after mNewsFragments is filled, so its lookups by position find
     * pages.
     */
    private ViewPagerUtil.OnPageScrollListener mOnPageScrollListener = new ViewPagerUtil.OnPageScrollListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScroll(int currentPosition, int targetPosition, float positionOffset) {
            //改变指示器透明度
            NewsFragment next = mNewsFragments.get(targetPosition);
            NewsFragment current = mNewsFragments.get(currentPosition);
            // Weighted mix of the two pages' alphas. With next 255, current 0 and offset 0.25,
            // alpha = 0.75*255 + 0 = 191.
            int alpha = (int) ((1 - positionOffset) * next.getTitleBackgroundAlpha() + current.getTitleBackgroundAlpha() * positionOffset);
            changeTabBackGroundAlpha(alpha);

            // The text color flips at the halfway point: above 0.5 it takes the current page's
            // color, otherwise the next page's.
            int color = positionOffset > 0.5f ? current.getTitleTextColor() : next.getTitleTextColor();
            changeTabTextColor(color);
        }

        @Override
        public void onPageSelected(int position) {
            NewsFragment newsFragment = mNewsFragments.get(position);
            // Only a MainActivity host is told whether the selected page shows its up icon; any
            // other host is skipped.
            if (mActivity != null && mActivity instanceof MainActivity) {
                ((MainActivity) mActivity).changeHomeTabState(newsFragment.isShowIconUp());
            }
        }
    };

    /**
     * 导航指示器随着切换页时背景透明度过渡
     *
     * @param transProgress 透明值
     */
    public void changeTabBackGroundAlpha(int transProgress) {
        // The alpha sets the strength of a fixed red bar color. The foreground image gets the
        // opposite alpha, so at 191 the image is drawn at 64 and at 255 it is hidden.
        int color = Color.argb(transProgress, 210, 41, 38);
        mMagicIndicator.setBackgroundColor(color);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_home_tab);
        drawable.setAlpha(255 - transProgress);
        mIvFG.setBackgroundDrawable(drawable);
    }

    /**
     * 导航指示器随着切换页时字体颜色过度
     *
     * @param color color与透明保持一致
     */
    public void changeTabTextColor(int color) {
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);

        // Unselected titles get 80% of the color's alpha; an alpha of 255 gives 204.
        int normalColor = Color.argb((int) (alpha * 0.8f), red, green, blue);
        int selectedColor = Color.argb(alpha, red, green, blue);
        // Every title receives both colors, and its current text color is set at once: the pager's
        // current item gets the selected color and all others get the normal one.
        for (int i = 0; i < mIndicatorAdapter.getTitleViewList().size(); i++) {
            SimplePagerTitleView simplePagerTitleView = mIndicatorAdapter.getTitleViewList().get(i);
            simplePagerTitleView.setSelectedColor(selectedColor);
            simplePagerTitleView.setNormalColor(normalColor);
            if (i == mVp.getCurrentItem()) {
                simplePagerTitleView.setTextColor(selectedColor);
            } else {
                simplePagerTitleView.setTextColor(normalColor);
            }
        }
    }

    /**
     * 导航栏隐藏和显示
     */
    public void setTabVisibleState(boolean visible) {
        // Only a real change starts an animation, so repeated calls with the same value do
        // nothing.
        if (isTabVisible != visible) {
            if (visible) {
                animateTabAlpha(0.0f, 1.0f);
            } else {
                animateTabAlpha(1.0f, 0.0f);
            }
            // The flag changes when the fade starts, not when it ends, so isExpanded reports the
            // target state during the 200 ms.
            isTabVisible = visible;
        }
    }


    public void setOnNewsItemClickListener(NewsFragment.OnNewsItemClickListener listener) {
        mOnNewsItemClickListener = listener;
    }

    /** Whether the channel tab bar shows; expand and collapse show and hide it. */
    public boolean isExpanded() {
        return isTabVisible;
    }

    public void expand() {
        setTabVisibleState(true);
    }

    public void collapse() {
        setTabVisibleState(false);
    }

    /**
     * 渐隐渐现动画
     *
     * @param values 起始和结束的透明度
     */
    private void animateTabAlpha(float... values) {
        // Animates linearly over 200 ms from the first value to the last.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(values).setDuration(200);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();//当前alpha的动画进度
                // This sets the view alpha, which multiplies with the color alpha set in
                // changeTabBackGroundAlpha, so a hidden bar stays invisible during swipes.
                mMagicIndicator.setAlpha(alpha);
                Log.d("ANIM--onAnimationUpdate", alpha + "");
                mIvFG.setAlpha(alpha);
            }
        });
        alphaAnimator.start();
    }

    /**
     * 获取顶部分指示器的高度
     */
    public int getMagicIndicatorHeight() {
        // Returns 0 while the view is not bound.
        return mMagicIndicator != null ? mMagicIndicator.getHeight() : 0;
    }

    /**
     * 获取当前的子Fragment
     */
    public NewsFragment getCurrentChildFragment() {
        // Null before initTabs; otherwise the page at the pager's current position.
        if (mNewsFragments == null) return null;
        return mNewsFragments.get(mVp.getCurrentItem());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops every video player; nothing restarts playback when the fragment is shown
        // again.
        if (hidden) {
            //停止播放
            JCVideoPlayer.releaseAllVideos();
        }
    }
}
