package com.pelrolio.tanzi.widget.floorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrolio.tanzi.bean.Comment;

/**
 * Shows the chain of replied-to comments as nested floors: the root comment on top, each reply
 * below it. Floor n sits inside the bound of floor n + 1, and every bound is inset a little more
 * than the one around it, so the floors look stacked. Set the comments, the factory, the bound
 * drawable and the click listener, then call init.
 */
public class FloorView extends LinearLayout {

    private final int mBoundSpacing;
    private SubComments mComments;
    private SubFloorFactory mFactory;
    private Drawable mBoundDrawer;
    private View.OnClickListener mOnClickSubFloor;

    public FloorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBoundSpacing = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setComments(SubComments comments) {
        mComments = comments;
    }

    public void setFactory(SubFloorFactory factory) {
        mFactory = factory;
    }

    public void setBoundDrawer(Drawable boundDrawer) {
        mBoundDrawer = boundDrawer;
    }

    /**
     * Clicks on a floor; the clicked view's tag is the floor's Comment.
     */
    public void setOnClickSubFloor(View.OnClickListener onClickSubFloor) {
        mOnClickSubFloor = onClickSubFloor;
    }

    /**
     * Rebuilds the floors from the comments set before.
     */
    public void init() {
        removeAllViews();
        int count = mComments.size();
        for (int i = 0; i < count; i++) {
            Comment comment = mComments.get(i);
            View floor = mFactory.buildSubFloor(comment, i + 1, this);
            floor.setTag(comment);
            floor.setOnClickListener(mOnClickSubFloor);
            int inset = getBoundInset(i, count);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = inset;
            params.rightMargin = inset;
            if (i == 0) {
                params.topMargin = inset;
            }
            addView(floor, params);
        }
    }

    private int getBoundInset(int index, int count) {
        return mBoundSpacing * (count - 1 - index);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int count = getChildCount();
        if (mBoundDrawer != null) {
            // Outermost bound first, so each inner bound is drawn over the one around it.
            for (int i = count - 1; i >= 0; i--) {
                int inset = getBoundInset(i, count);
                mBoundDrawer.setBounds(getPaddingLeft() + inset, getPaddingTop() + inset,
                        getWidth() - getPaddingRight() - inset, getChildAt(i).getBottom());
                mBoundDrawer.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);
    }
}
