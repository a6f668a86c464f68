/*
 * Turns raw touches on a RecyclerView into item click, long-click and remove callbacks. The
 * constructor installs a touch listener that records the down position, tracks movement against
 * half the touch slop and feeds events to a GestureDetector whose callbacks are this object's own
 * overrides. onShowPress marks the touched child pressed, onLongPress only raises a flag, and the
 * long click is delivered on ACTION_UP through processLongPress if that flag survives.
 * onSingleTapUp sends a tap to the remove listener when it lands inside the row's lay_remove view,
 * otherwise to the click listener; the down coordinates, flags and focusView are state shared
 * between both paths.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.tanzi.R;
import com.pelrolio.tanzi.util.ClickUtil;

/**
 * 自定义事件监听器
 */
public class ItemTouchListenerAdapter extends GestureDetector.SimpleOnGestureListener implements RecyclerView.OnItemTouchListener {

    public static final String TAG = "ItemTouchListenerAdapter";
    /**
     * Copy of the event seen by onShowPress; used on ACTION_CANCEL to find the child whose pending
     * long press must be cleared.
     */
    private MotionEvent downEvent;
    private View focusView;

    /**
     * Set by onLongPress and cleared by onScroll, by processLongPress or by the ACTION_UP that
     * consumes it; while true, ACTION_UP delivers a long click instead of passing the event to the
     * detector.
     */
    private boolean longPressFlag;
    // 按下时的坐标
    private float downXPos;
    private float downYPos;
    /**
     * System touch slop in pixels, assigned at the end of the constructor; comparisons use half of
     * it with integer division, e.g. a slop of 16 gives an 8-pixel threshold.
     */
    private int touchSlop;
    /**
     * Set once movement passes the threshold, so the next ACTION_UP is swallowed and the flag
     * reset; it suppresses both the long click and the tap.
     */
    private boolean isCancelPress;

    private RecyclerViewOnItemRemoveListener listenerRemove;
    private RecyclerViewOnItemClickListener listener;
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    /**
     * 回调接口，用于RecyclerView的点击事件
     */
    public interface RecyclerViewOnItemClickListener {
        public void onItemClick(RecyclerView parent, View clickedView, int position);

        public void onItemLongClick(RecyclerView parent, View clickedView, int position);
    }


    /**
     * RecyclerView点击删除事件回调接口
     */
    public interface RecyclerViewOnItemRemoveListener {
        void onItemRemove(RecyclerView parent, View clickedView, int position);
    }

    /**
     * 构造函数
     */
    public ItemTouchListenerAdapter(RecyclerView recyclerView, RecyclerViewOnItemClickListener listener) {
        // Both arguments are required because the gesture paths dereference them.
        if (recyclerView == null || listener == null) {
            throw new IllegalArgumentException("RecyclerView and Listener arguments can not be null");
        }

        this.recyclerView = recyclerView;
        this.listener = listener;
        // The detector calls back into this object, so onShowPress, onScroll, onSingleTapUp and
        // onLongPress all fire from events fed to it.
        gestureDetector = new GestureDetector(recyclerView.getContext(), this);

        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                // Raw coordinates are stored so the slop checks and inRangeOfView, which reads
                // on-screen location, share one coordinate space.
                if (action == MotionEvent.ACTION_DOWN) {
                    downXPos = motionEvent.getRawX();
                    downYPos = motionEvent.getRawY();
                    return gestureDetector.onTouchEvent(motionEvent);
                }

                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        // Moving more than half the slop on either axis, e.g. 9 px with a slop of
                        // 16, cancels the pending long press and marks the press cancelled for the
                        // coming ACTION_UP.
                        if (Math.abs(motionEvent.getRawX() - downXPos) > touchSlop / 2 || Math.abs(motionEvent.getRawY() - downYPos) > touchSlop / 2) {
                            ItemTouchListenerAdapter.this.processLongPress(motionEvent, false);
                            isCancelPress = true;
                        }
                        return gestureDetector.onTouchEvent(motionEvent);
                    case MotionEvent.ACTION_CANCEL:
                        // downEvent is only set once onShowPress has run, so a cancel before that
                        // point clears nothing.
                        if(ItemTouchListenerAdapter.this.downEvent != null){
                            ItemTouchListenerAdapter.this.processLongPress(ItemTouchListenerAdapter.this.downEvent, false );
                        }
                        //当事件为取消时进图该方法
                        return false;
                    case MotionEvent.ACTION_UP:
                        if (focusView != null) {
                            focusView.setPressed(false);
                        }
                        // Returning false here keeps this UP from the detector, so onSingleTapUp
                        // does not fire after a cancelled press.
                        if (isCancelPress) {
                            isCancelPress = false;
                            return false;
                        }
                        if (longPressFlag) {
                            longPressFlag = false;
                            // The long click fires when the finger stayed within half the slop on
                            // at least one axis; otherwise processLongPress only clears the flag
                            // and the pressed state.
                            if (Math.abs(motionEvent.getRawX() - downXPos) < touchSlop / 2 || Math.abs(motionEvent.getRawY() - downYPos) < touchSlop / 2) {
                                ItemTouchListenerAdapter.this.processLongPress(motionEvent, true);
                            } else {
                                ItemTouchListenerAdapter.this.processLongPress(motionEvent, false);
                            }
                            return true;
                        } else {
                            // No long press: clear the pressed look, then fall through to the
                            // detector so a tap can still be recognised.
                            View child = getChildViewUnder(motionEvent);
                            if (child != null) {
                                child.setPressed(false);
                            }
                        }
                        break;
                    default:
                        return false;
                }

                return gestureDetector.onTouchEvent(motionEvent);
            }
        });

        touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    /**
     * 设置RecyclerView删除事件监听器
     */
    public void setOnItemRemoveListener(RecyclerViewOnItemRemoveListener listenerRemove) {
        this.listenerRemove = listenerRemove;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Events reaching it as an item touch listener are also fed to the detector; returning
        // false never intercepts them.
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // Kept as a separate copy for ACTION_CANCEL to locate the pressed child later.
        downEvent = MotionEvent.obtain(e);
        View child = getChildViewUnder(e);
        if (child != null) {
            child.setPressed(true);
            focusView = child;
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolling rules out a long click, so a later ACTION_UP takes the tap path instead.
        longPressFlag = false;
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // When ClickUtil.isFastDoubleClick() reports true the tap is ignored and false is
        // returned.
        if (ClickUtil.isFastDoubleClick()) {
            return false;
        }

        View childView = getChildViewUnder(e);
        // A tap on empty space is consumed without any callback.
        if (childView == null) {
            return true;
        }

        int position = recyclerView.getChildPosition(childView);
        //删除事件
        View view = childView.findViewById(R.id.lay_remove);
        // A row with a lay_remove view sends taps inside its screen bounds to the remove listener;
        // with no remove listener set, the tap continues as an ordinary click.
        if (view != null) {
            if (inRangeOfView(view, e)) {
                Log.d("", "click the remove view!!");
                if (listenerRemove != null) {
                    listenerRemove.onItemRemove(recyclerView, view, position);
                    return true;
                }
            } else {
                Log.d("", "view not in the remove view!!");
            }
        }

        //区分问卷点击事件和列表点击事件
        if (childView.findViewById(R.id.ll_quiz_option) != null) {
            // Rows containing ll_quiz_option never produce an item click; their taps are consumed
            // here.
            return true;
        }

        // Shows the pressed state when the tap stayed within half the slop on either axis; the
        // click callback fires regardless.
        if (Math.abs(e.getRawX() - downXPos) < touchSlop / 2 || Math.abs(e.getRawY() - downYPos) < touchSlop / 2) {
            childView.setPressed(true);
        }
        listener.onItemClick(recyclerView, childView, position);
        // Remembered so the next ACTION_UP clears its pressed state.
        focusView = childView;
        return true;
    }



    @Override
    public void onLongPress(MotionEvent e) {
        // Only raises the flag; the callback waits for ACTION_UP so movement can still cancel it.
        longPressFlag = true;
    }

    private View getChildViewUnder(MotionEvent e) {
        // Uses view-relative coordinates, unlike the raw ones compared elsewhere.
        return recyclerView.findChildViewUnder(e.getX(), e.getY());
    }

    /**
     * 判断点击删除部分事件触发的坐标是否在该view中
     */
    private boolean inRangeOfView(View view, MotionEvent ev) {
        // Compares raw event coordinates with the view's on-screen rectangle, edges inclusive;
        // e.g. a view at x 600 of width 120 accepts raw x from 600 to 720.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        Log.d("TAG", view.getWidth() + " ===== " + view.getHeight());

        if (ev.getRawX() < x || ev.getRawX() > (x + view.getWidth()) || ev.getRawY() < y || ev.getRawY() > (y + view.getHeight())) {
            return false;
        }

        return true;
    }


    /**
     * With click true, reports a long click on the child under the event unless ClickUtil flags a
     * fast double click, which returns before the pressed state is cleared; with click false it
     * clears longPressFlag. If no child is under the event, nothing changes, including the flag.
     */
    private void processLongPress(MotionEvent e, boolean click) {
        View child = getChildViewUnder(e);
        if (child == null) {
            Log.d(TAG, "can't find any view in this event");
            return;
        }

        int position = recyclerView.getChildPosition(child);
        if (click) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            listener.onItemLongClick(recyclerView, child, position);
        } else {
            longPressFlag = false;
        }
        child.setPressed(false);
    }
}
