package com.pelrolio.tanzi.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * Scrolls the indicator to the number of the page the pager moves to, one view-height per page.
 */
class IndicatorPageChangeListener implements ViewPager.OnPageChangeListener {

    private final NumberPageIndicator indicator;

    IndicatorPageChangeListener(NumberPageIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Moves only when the whole page index changes, so the number jumps per page.
        if (indicator.selectedPage != position) {
            int offset = indicator.getHeight() * position - indicator.getScrollY();
            indicator.scroller.startScroll(0, indicator.getScrollY(), 0, offset, 500);
            indicator.selectedPage = position;
            indicator.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
