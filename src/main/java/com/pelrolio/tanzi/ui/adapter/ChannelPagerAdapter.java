/*
 * Serves a caller-owned list of NewsFragment pages to a ViewPager, one page per list entry, in
 * list order.
 */
package com.pelrolio.tanzi.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelrolio.tanzi.ui.fragment.NewsFragment;

import java.util.List;

public class ChannelPagerAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept by reference, so a change in the caller's list changes the pages this
     * adapter reports.
     */
    private List<NewsFragment> mNewsFragments;

    public ChannelPagerAdapter(FragmentManager fm, List<NewsFragment> newsFragments) {
        super(fm);
        mNewsFragments = newsFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mNewsFragments.get(position);
    }

    @Override
    public int getCount() {
        return mNewsFragments.size();
    }
}
