package com.pelrolio.tanzi.ui.fragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Starts the auto-scroll wait again whenever the banner changes page, so a swipe is not followed at
 * once by an automatic turn.
 */
class HeaderPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final NewsFragmentHeader header;

    HeaderPageChangeListener(NewsFragmentHeader header) {
        this.header = header;
    }

    @Override
    public void onPageSelected(int position) {
        header.stopAutoScroll();
        header.startAutoScroll(5000);
    }
}
