/*
 * Small replacement for MagicIndicator (net.lucode.hackware.magicindicator), which no registry
 * serves, written from the app's calls: a row of ring outlines, one per page, centred in the view,
 * with a filled dot on the current page. With follow touch the dot slides with the scroll;
 * otherwise it moves when a page is selected. No click handling.
 */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Draws one ring outline per page, plus a filled dot that sits mDotPosition pages along the row.
 * The ring radius is 3 dp, the spacing 8 dp and the stroke 1 dp, all fixed when the view is built.
 * This stub has no setters for them, unlike the library's CircleNavigator, whose radius, circle
 * spacing and stroke width can be set.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private final float mStrokeWidth;

    private int mCircleCount;
    private int mCircleColor = Color.WHITE;
    private boolean mFollowTouch;

    private int mSelectedIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    /** Where the dot is drawn, in pages from the first circle. */
    private float mDotPosition;

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
        mStrokeWidth = density;
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float rowWidth = mCircleCount * 2 * mRadius + Math.max(0, mCircleCount - 1) * mSpacing + 2 * mStrokeWidth;
        int width = (int) Math.ceil(rowWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * (mRadius + mStrokeWidth)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCircleCount == 0) {
            return;
        }
        float step = 2 * mRadius + mSpacing;
        float rowWidth = mCircleCount * 2 * mRadius + (mCircleCount - 1) * mSpacing;
        float firstX = (getWidth() - rowWidth) / 2 + mRadius;
        float centerY = getHeight() / 2f;
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(firstX + i * step, centerY, mRadius, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(firstX + mDotPosition * step, centerY, mRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mFollowTouch) {
            mDotPosition = Math.min(position + positionOffset, Math.max(0, mCircleCount - 1));
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        if (!mFollowTouch || mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mDotPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            mDotPosition = mSelectedIndex;
            invalidate();
        }
    }
}
