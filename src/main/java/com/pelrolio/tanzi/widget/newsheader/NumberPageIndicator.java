/*
 * Draws the page numbers 1 to n as a vertical strip, with each number in a cell one view-height
 * tall, and scrolls the strip so that the current page's number shows. setAdapter supplies the
 * page count and setViewPager registers a listener. When the pager reports a new position, a
 * Scroller animates scrollY to height * position, and computeScroll steps it frame by frame. When
 * a dimension is not exact, onMeasure sizes the view to the largest number's text bounds.
 */
package com.pelrolio.tanzi.widget.newsheader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrolio.tanzi.R;

public class NumberPageIndicator extends View {

    protected Context ctx;
    private PagerAdapter mAdapter;
    private androidx.viewpager.widget.ViewPager mViewPager;
    private Paint mPaint;
    private Scroller mScroller;

    // attribute
    private int mBackColor;
    private int mFrontColor;
    private int mTextSize;
    private int mPosition;
    private int mCount;

    // default color
    private static final int DEFAULT_BACK_COLOR = 0x00000000;
    private static final int DEFAULT_FRONT_COLOR = 0xff000000;

    public NumberPageIndicator(final Context ctx) {
        super(ctx);
        this.ctx = ctx;
        // The same defaults and scroller as a layout without attributes gives.
        mFrontColor = DEFAULT_FRONT_COLOR;
        mTextSize = 60;
        mScroller = new Scroller(this.ctx);
        init();
    }

    public NumberPageIndicator(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public NumberPageIndicator(final Context ctx, final AttributeSet attrs, final int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        this.ctx = ctx;
        final TypedArray array = ctx.obtainStyledAttributes(attrs,
                R.styleable.NumberPageIndicator, defStyleAttr, 0);
        // Attributes missing from the layout fall back to the defaults declared above.
        mBackColor = array.getColor(R.styleable.NumberPageIndicator_backColor, DEFAULT_BACK_COLOR);
        mFrontColor = array.getColor(R.styleable.NumberPageIndicator_frontColor, DEFAULT_FRONT_COLOR);
        // The dimension resolves to pixels and is truncated to an int; the fallback is 60 pixels.
        mTextSize = (int) array.getDimension(R.styleable.NumberPageIndicator_textSize, 60);
        array.recycle();
        mScroller = new Scroller(this.ctx);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPosition = 0;
    }

    public void setAdapter(final PagerAdapter adapter) {
        mAdapter = adapter;
        // The count is taken once here. onMeasure uses this copy while onDraw reads the adapter's
        // live count, so a later change in page count reaches measuring only after setAdapter is
        // called again.
        mCount = adapter.getCount();
        requestLayout();
    }

    public void setViewPager(final androidx.viewpager.widget.ViewPager viewPager) {
        mViewPager = viewPager;
        // Scrolling needs the pager and drawing needs the adapter, so both setters must be called.
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    private androidx.viewpager.widget.ViewPager.OnPageChangeListener mOnPageChangeListener
            = new androidx.viewpager.widget.ViewPager.OnPageChangeListener() {

        public void onPageScrolled(final int position, final float positionOffset,
                                   final int positionOffsetPixels) {
            // Only a change of position starts an animation; positionOffset is ignored, so the
            // number moves only when the pager's reported page index changes.
            if (mPosition != position) {
                // The offset is the distance from the current scroll to the target cell. With a
                // height of 80, position 2 and scrollY 80, it is 160 - 80 = 80, ending at 160,
                // where the cell with "3" shows.
                final int offset = (getHeight() * position) - getScrollY();
                // The move is animated over 500 ms.
                mScroller.startScroll(0, getScrollY(), 0, offset, 500);
                mPosition = position;
                // Redrawing causes computeScroll to be called, which plays the animation.
                invalidate();
            }
        }

        public void onPageScrollStateChanged(final int state) {
        }

        public void onPageSelected(final int position) {
        }
    };

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (mAdapter != null) {
            mPaint.setColor(mBackColor);
            // The background covers every cell of the strip, not just the visible one.
            canvas.drawRect(0, 0, getWidth(), getHeight() * mAdapter.getCount(), mPaint);
            mPaint.setColor(mFrontColor);
            mPaint.setTextSize(mTextSize);
            mPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
            final Rect rect = new Rect();
            for (int i = 0; i < mAdapter.getCount(); i++) {
                final String text = "" + (i + 1);
                mPaint.getTextBounds(text, 0, text.length(), rect);
                // The baseline sits at the cell's bottom minus half the spare height. With a
                // height of 80 and text 40 high, the first baseline is 80 - 20 = 60, so the text
                // spans 20 to 60 and is centred.
                canvas.drawText(text, getWidth() / 2, (getHeight() * (i + 1))
                        - ((getHeight() - rect.height()) / 2), mPaint);
            }
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int callWidth = 0;
        int callHeight = 0;
        // When the height is not exact, it becomes the tallest number's bounds; the width found
        // alongside it is recomputed below.
        if (heightMode != MeasureSpec.EXACTLY) {
            if (mAdapter != null) {
                final Paint tmpPaint = new Paint();
                tmpPaint.setTextSize(mTextSize);
                final Rect rect = new Rect();
                for (int i = 0; i < mCount; i++) {
                    final String text = "" + (i + 1);
                    tmpPaint.getTextBounds(text, 0, text.length(), rect);
                    callHeight = Math.max(callHeight, rect.height());
                    callWidth = Math.max(callWidth, rect.width());
                }
            } else {
                callHeight = 0;
            }
        } else {
            callHeight = heightSize;
        }

        // When the width is not exact, it is the widest number's bounds, so "10" can set the width
        // over "9". With a count of zero it is 0.
        if (widthMode != MeasureSpec.EXACTLY) {
            callWidth = 0;
            final Rect rect = new Rect();
            final Paint tmpPaint = new Paint();
            tmpPaint.setTextSize(mTextSize);
            for (int i = 0; i < mCount; i++) {
                final String text = "" + (i + 1);
                tmpPaint.getTextBounds(text, 0, text.length(), rect);
                callWidth = Math.max(callWidth, rect.width());
            }
        } else {
            callWidth = widthSize;
        }

        // Padding is added in every case, including exact sizes.
        setMeasuredDimension(callWidth + getPaddingLeft() + getPaddingRight(), callHeight
                + getPaddingBottom() + getPaddingTop());
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the animation runs. Each step scrolls and then
        // posts a redraw, which calls this method again until the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidate();
        }
    }

}
