/*
 * Draws an arc whose start angle is derived from the uptime clock, so it spins as an indeterminate
 * progress indicator. onMeasure uses the default square size unless the parent constrains it.
 * onSizeChanged fits a centred square box inside the padding for the arc. onDraw redraws the arc
 * and schedules the next frame while the view is shown.
 */
package com.pelrolio.tanzi.ultimaterecyclerview.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate progress: an arc that turns once a second while the view is shown. Its size
 * defaults to 24dp when wrapped.
 */
public class CircularProgressBar extends View {

    private static final int ARC_SWEEP = 270;
    private static final long TURN_MILLIS = 1000;

    private final Paint mPaint;
    private final RectF mArcBounds = new RectF();
    private final int mDefaultSize;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // At a density of 2.0 this is 48 px.
        mDefaultSize = (int) (24 * density);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(2.5f * density);
        mPaint.setColor(0xfffdd63a);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec),
                resolveSize(mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The stroke is drawn centred on the arc, so subtracting its width keeps it inside the
        // content box; a 60 by 40 content area with a 5 px stroke gives a 35 px diameter, placed
        // 12.5 px in from the left padding and 2.5 px down from the top padding.
        float diameter = Math.min(contentWidth, contentHeight) - mPaint.getStrokeWidth();
        float left = getPaddingLeft() + (contentWidth - diameter) / 2f;
        float top = getPaddingTop() + (contentHeight - diameter) / 2f;
        mArcBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The angle comes from the clock rather than a frame counter, so the speed does not depend
        // on the frame rate; at an uptime of 12250 ms, 250 ms into the turn gives 90 degrees.
        float startAngle = (SystemClock.uptimeMillis() % TURN_MILLIS) * 360f / TURN_MILLIS;
        canvas.drawArc(mArcBounds, startAngle, ARC_SWEEP, false, mPaint);
        // Drawing stops by itself once the view is no longer shown.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
