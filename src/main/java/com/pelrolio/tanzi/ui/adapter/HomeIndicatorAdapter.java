/*
 * Supplies the tab titles for a MagicIndicator navigator linked to a ViewPager. The navigator asks
 * for the count and for one title view per index; each view takes its text from the tab list and,
 * when tapped, switches the pager to that index. Every title view created is also kept in a list
 * that callers can fetch to reach the views later.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelrolio.tanzi.widget.magicext.titles.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 顶部滚动控件ViewPagerIndicator适配器
 */
public class HomeIndicatorAdapter extends CommonNavigatorAdapter {

    private ViewPager mViewPager;
    /**
     * Held by reference, not copied, so later changes to the caller's list change getCount; each
     * entry is the text of the title at that index.
     */
    private List<String> mTabList;
    private List<SimplePagerTitleView> mTitleViewList;

    public HomeIndicatorAdapter(ViewPager viewPager, List<String> tabList) {
        mViewPager = viewPager;
        mTabList = tabList;
        mTitleViewList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {

        // Built as a ScaleTransitionPagerTitleView but typed as the base class; normal and
        // selected colours are both white at text size 20.
        SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);

        simplePagerTitleView.setText(mTabList.get(index));
        simplePagerTitleView.setTextSize(20);
        simplePagerTitleView.setNormalColor(Color.WHITE);
        simplePagerTitleView.setSelectedColor(Color.WHITE);
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        // Appended on every call, so if the navigator rebuilds its titles this list holds the old
        // views followed by the new ones.
        mTitleViewList.add(simplePagerTitleView);

        return simplePagerTitleView;
    }

    public List<SimplePagerTitleView> getTitleViewList() {
        return mTitleViewList;
    }

    /**
     * Returns null, so no indicator is supplied, only title views.
     */
    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    /**
     * Every tab gets weight 1, giving equal shares wherever the navigator splits width by weight.
     */
    @Override
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
