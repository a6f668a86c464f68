package com.pelrolio.tanzi.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages horizontally (orientation 0, as ViewPager) or vertically (orientation 1):
 * vertically, the pages stand one under the other and a swipe up or down turns them, by handing
 * ViewPager each touch with its x and y swapped and placing each page by its offset.
 */
public class DirectionalViewPager extends ViewPager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation = HORIZONTAL;

    public DirectionalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        setPageTransformer(false, orientation == VERTICAL ? new VerticalPageTransformer() : null);
        setOverScrollMode(orientation == VERTICAL ? OVER_SCROLL_NEVER : OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    /** Maps a vertical touch to the horizontal one ViewPager pages by, and back again. */
    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (orientation != VERTICAL) {
            return super.onInterceptTouchEvent(event);
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(orientation == VERTICAL ? swapXY(event) : event);
    }

    /** Undoes ViewPager's horizontal placing of a page and sets it as far down as its offset says. */
    private static final class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }
}
