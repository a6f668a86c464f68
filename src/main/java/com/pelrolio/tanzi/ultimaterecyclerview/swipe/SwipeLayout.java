package com.pelrolio.tanzi.ultimaterecyclerview.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Swipe-to-reveal row. The first child is the bottom view, the last child the surface. Dragging
 * the surface sideways from the drag edge reveals the bottom view; released past half of the
 * bottom view's width the row opens, otherwise it closes. With fewer than two children it is a
 * plain FrameLayout.
 */
public class SwipeLayout extends FrameLayout {

    /**
     * Side of the row where the bottom view is revealed.
     */
    public enum DragEdge {
        Left, Right
    }

    /**
     * LayDown: the bottom view stays in place under the surface. PullOut: the bottom view is
     * pulled in next to the surface.
     */
    public enum ShowMode {
        LayDown, PullOut
    }

    private static final long SETTLE_MILLIS = 200;

    private DragEdge mDragEdge = DragEdge.Right;
    private ShowMode mShowMode = ShowMode.PullOut;
    private boolean mIsOpen;
    /**
     * Horizontal offset of the surface; only differs from the open or closed position while
     * dragging or settling.
     */
    private int mOffset;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mDownOffset;
    private boolean mIsDragging;
    private ValueAnimator mAnimator;
    private OnSwipeListener mOnSwipeListener;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
        requestLayout();
    }

    public void setShowMode(ShowMode showMode) {
        mShowMode = showMode;
        requestLayout();
    }

    /**
     * Told when the user opens or closes the row, not when open or close is called without
     * animation.
     */
    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    public void open(boolean smooth) {
        moveTo(true, smooth);
    }

    public void close(boolean smooth) {
        moveTo(false, smooth);
    }

    private void moveTo(boolean open, boolean smooth) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (smooth && isSwipeable()) {
            settle(open);
        } else {
            mIsOpen = open;
            layoutChildren();
            invalidate();
        }
    }

    private boolean isSwipeable() {
        return getChildCount() >= 2;
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    private int getOpenOffset() {
        int range = getBottomView().getMeasuredWidth();
        return mDragEdge == DragEdge.Right ? -range : range;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutChildren();
    }

    private void layoutChildren() {
        if (!isSwipeable()) {
            return;
        }
        if (!mIsDragging && (mAnimator == null || !mAnimator.isRunning())) {
            mOffset = mIsOpen ? getOpenOffset() : 0;
        }
        View surface = getSurfaceView();
        int surfaceLeft = getPaddingLeft() + mOffset;
        surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getMeasuredWidth(),
                surface.getTop() + surface.getMeasuredHeight());

        View bottomView = getBottomView();
        int width = bottomView.getMeasuredWidth();
        int bottomLeft;
        if (mDragEdge == DragEdge.Right) {
            bottomLeft = mShowMode == ShowMode.PullOut ? surface.getRight() : getWidth() - getPaddingRight() - width;
        } else {
            bottomLeft = mShowMode == ShowMode.PullOut ? surface.getLeft() - width : getPaddingLeft();
        }
        bottomView.layout(bottomLeft, bottomView.getTop(), bottomLeft + width,
                bottomView.getTop() + bottomView.getMeasuredHeight());
    }

    private void setOffset(int offset) {
        int openOffset = getOpenOffset();
        mOffset = Math.max(Math.min(offset, Math.max(openOffset, 0)), Math.min(openOffset, 0));
        layoutChildren();
        invalidate();
    }

    private void settle(final boolean open) {
        mAnimator = ValueAnimator.ofInt(mOffset, open ? getOpenOffset() : 0);
        mAnimator.setDuration(SETTLE_MILLIS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mCanceled) {
                    setOpenState(open);
                }
            }
        });
        mAnimator.start();
    }

    private void setOpenState(boolean open) {
        boolean changed = mIsOpen != open;
        mIsOpen = open;
        layoutChildren();
        if (changed && mOnSwipeListener != null) {
            if (open) {
                mOnSwipeListener.onOpen(this);
            } else {
                mOnSwipeListener.onClose(this);
            }
        }
    }

    private void startTouch(MotionEvent ev) {
        if (mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownOffset = mOffset;
        mIsDragging = false;
    }

    /**
     * Starts dragging once the finger moved further sideways than the touch slop and than it
     * moved vertically. The list may no longer take the gesture then.
     */
    private void checkStartDrag(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mIsDragging = true;
            mDownX = ev.getX();
            mDownOffset = mOffset;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    /**
     * Settles a dragged row, or one whose settling was stopped by the touch.
     */
    private void endDrag() {
        boolean wasDragging = mIsDragging;
        mIsDragging = false;
        int restOffset = mIsOpen ? getOpenOffset() : 0;
        if (wasDragging || mOffset != restOffset) {
            settle(Math.abs(mOffset) > Math.abs(getOpenOffset()) / 2);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSwipeable()) {
            return super.onInterceptTouchEvent(ev);
        }
        track(ev);
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSwipeable()) {
            return super.onTouchEvent(ev);
        }
        track(ev);
        // Consumed from the down on, so the following moves arrive here.
        return true;
    }

    /**
     * Follows a touch seen by either onInterceptTouchEvent or onTouchEvent: a drag moves the row.
     */
    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging) {
                    checkStartDrag(ev);
                }
                if (mIsDragging) {
                    setOffset(mDownOffset + (int) (ev.getX() - mDownX));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                break;
            default:
                break;
        }
    }

    /**
     * Open and close of the row by the user.
     */
    public interface OnSwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }
}
