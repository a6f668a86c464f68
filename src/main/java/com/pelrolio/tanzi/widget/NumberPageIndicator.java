/*
 * Draws the page numbers 1 to N of a PagerAdapter as a vertical strip, one number per view height,
 * over a background rectangle that covers the whole strip. onDraw reads the count from the adapter
 * on each draw. onMeasure instead uses the pageCount captured in setAdapter to fit the widest and
 * tallest number when the size isn't exact. While the Scroller is running, computeScroll moves the
 * strip vertically. setViewPager hooks a page change listener built on this view into the pager.
 */
package com.pelrolio.tanzi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrolio.tanzi.R;

public class NumberPageIndicator extends View {

    protected Context context;
    private PagerAdapter adapter;

    private int backgroundColor;
    private int textColor;
    private int textSize;

    private int pageCount;

    int selectedPage;

    /**
     * Its current Y becomes this view's vertical scroll offset in computeScroll.
     */
    Scroller scroller;

    public NumberPageIndicator(Context context) {
        super(context);
        this.context =context;
        scroller = new Scroller(this.context);
        initPaint();
    }

    public NumberPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initPaint();
    }

    public NumberPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        // load the styles from the attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.NumberPageIndicator, defStyle, 0);

        // The text size defaults to 60 px.
        backgroundColor = attributes.getColor(R.styleable.NumberPageIndicator_backColor,Color.TRANSPARENT);
        textColor = attributes.getColor(R.styleable.NumberPageIndicator_frontColor,Color.BLACK);
        // getDimension returns pixels and the cast drops the fraction, e.g. 20.5 px becomes 20.
        textSize = (int) attributes.getDimension(R.styleable.NumberPageIndicator_textSize, 60f);

        // Every attribute read must come before this, since the TypedArray can't be used after
        // recycle.
        attributes.recycle();

        scroller = new Scroller(this.context);
        initPaint();
    }

    private Paint paint;
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        selectedPage = 0;
    }

    private ViewPager viewPager;

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation ends, which stops the loop; until
        // then postInvalidate schedules another draw, and drawing calls computeScroll again.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing, not even the background, is drawn until setAdapter has been called.
        if (adapter == null) return;

        paint.setColor(backgroundColor);



        String text ;
        // The rectangle spans count times the view height so it still covers every number after
        // scrolling down, e.g. 3 pages on a 100 px view fill 0 to 300.
        canvas.drawRect(0,0,getWidth(),getHeight()*adapter.getCount(),paint);

        paint.setColor(textColor);

        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);

        Rect textRect = new Rect();
        for (int i = 0; i < adapter.getCount(); i++) {
            text = ""+(i+1);
            paint.getTextBounds(text,0,text.length(),textRect);
            // Each number has its own slot of one view height, and its baseline is set so text of
            // the measured height is vertically centered: height 100 and bound 40 put number 1 at
            // 70 and number 2 at 170. Center alignment makes width/2 the horizontal middle.
            canvas.drawText(text, getWidth()/2, getHeight()*(i+1) - (getHeight() - textRect.height())/2, paint);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalWidth = 0;
        int totalHeight = 0;
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // An exact height is used as given; otherwise the height comes from the tallest number's
        // text bounds.
        if(modeHeight == MeasureSpec.EXACTLY) {
            totalHeight = height;
        } else{
            if (adapter != null) {
                Paint p = new Paint();
                p.setTextSize(textSize);
                Rect textRect = new Rect();
                String s ;
                for (int i = 0; i < pageCount; i++) {
                    s = ""+(i+1);
                    p.getTextBounds(s,0,s.length(),textRect);
                    totalHeight = Math.max(totalHeight,textRect.height());
                    totalWidth = Math.max(totalWidth,textRect.width());
                }
            }else {
                totalWidth = 0;
                totalHeight = 0;
            }
        }
        // Unless the width is exact, it becomes the widest bound among "1" to "N"; with pageCount
        // 0 it is 0.
        if(modeWidth != MeasureSpec.EXACTLY) {
            totalWidth = 0;
            Rect textRect = new Rect();
            String s = "";
            Paint p = new Paint();
            p.setTextSize(textSize);
            for (int i = 0; i < pageCount; i++) {
                s = ""+(i+1);
                p.getTextBounds(s,0,s.length(),textRect);
                totalWidth = Math.max(totalWidth,textRect.width());
            }
        } else {
            totalWidth = width;
        }


        // Padding is added even to exact sizes, so an exact spec of 100 with 10 px top and bottom
        // padding measures 120.
        totalHeight += getPaddingTop() + getPaddingBottom();
        totalWidth += getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(totalWidth, totalHeight);
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // pageCount is read only here, so onMeasure sees a changed adapter count only after
        // setAdapter is called again; adapter must not be null.
        pageCount = this.adapter.getCount();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Field initializers run before the constructor bodies, so this listener already exists
     * whenever setViewPager is called.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new IndicatorPageChangeListener(this);

}
