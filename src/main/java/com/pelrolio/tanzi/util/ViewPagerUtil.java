package com.pelrolio.tanzi.util;

import androidx.viewpager.widget.ViewPager;

/**
 * Reports ViewPager scrolling as a move from the current page to a target page, in either
 * direction, so a caller can blend the two pages' styles.
 */
public class ViewPagerUtil {

    /**
     * The page the pager rested on before the scroll started; updated whenever it comes to rest.
     */
    private int mCurrentPosition;

    /**
     * Adds a page change listener to viewPager that forwards to listener. Between rests,
     * onPageScroll gets the page being left, the page being moved to and how much of the page
     * being left is still on screen.
     */
    public void bindScrollListener(final ViewPager viewPager, final OnPageScrollListener listener) {
        mCurrentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An offset of 0 means page position fills the screen: there is no pair to blend,
                // and position + 1 may not exist.
                if (positionOffset == 0) {
                    return;
                }
                // The pager reports the left page (position) and the share of the right page
                // shown (positionOffset).
                if (position < mCurrentPosition) {
                    // Moving back: the right page is being left.
                    listener.onPageScroll(position + 1, position, positionOffset);
                } else {
                    // Moving forward: the left page is being left.
                    listener.onPageScroll(position, position + 1, 1 - positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mCurrentPosition = viewPager.getCurrentItem();
                }
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public interface OnPageScrollListener {

        /**
         * @param currentPosition page being left
         * @param targetPosition  neighbouring page being moved to
         * @param positionOffset  share of the page being left still on screen: 1 as the scroll
         *                        starts, falling to 0 when the target page fills the screen
         */
        void onPageScroll(int currentPosition, int targetPosition, float positionOffset);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
