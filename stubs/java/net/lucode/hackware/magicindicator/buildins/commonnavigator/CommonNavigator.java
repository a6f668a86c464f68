/*
 * Small replacement for MagicIndicator (net.lucode.hackware.magicindicator), which no registry
 * serves, written from the app's calls: a row of title views built once from a
 * CommonNavigatorAdapter when the adapter is set. In adjust mode the titles share the width by
 * their weights; otherwise the row scrolls sideways and keeps the current title at the scroll
 * pivot (0.5 = centred). Titles hear onSelected/onDeselected on page selection and
 * onEnter/onLeave with the scroll fraction; when the pager rests each title is settled fully
 * entered (the selected one) or fully left. Set the adjust mode before the adapter.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;

    private int mSelectedIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    /** Pager position plus offset of the last update, for the scroll direction and re-layout. */
    private float mLastPosition;
    /** How far each title is entered, 0 to 1; -1 before its first update. */
    private float[] mEnterPercents = new float[0];

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        mScrollView = null;
        mIndicator = null;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(context, i))
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        mEnterPercents = new float[count];
        Arrays.fill(mEnterPercents, -1);
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(context);
            if (mIndicator != null) {
                content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (mAdjustMode) {
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mSelectedIndex = Math.max(0, Math.min(mSelectedIndex, count - 1));
        select(mSelectedIndex);
        settle();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = mEnterPercents.length;
        boolean leftToRight = position + positionOffset >= mLastPosition;
        for (int i = 0; i < count; i++) {
            float enter = 0;
            if (i == position) {
                enter = 1 - positionOffset;
            } else if (i == position + 1) {
                enter = positionOffset;
            }
            setEnterPercent(i, enter, leftToRight);
        }
        mLastPosition = position + positionOffset;
        scrollToPosition();
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mSelectedIndex = position;
        select(position);
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            settle();
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            settle();
        }
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Title positions are only known after layout.
        scrollToPosition();
    }

    private void select(int position) {
        int count = mEnterPercents.length;
        for (int i = 0; i < count; i++) {
            View title = mTitleContainer.getChildAt(i);
            title.setSelected(i == position);
            if (i == position) {
                ((IPagerTitleView) title).onSelected(i, count);
            } else {
                ((IPagerTitleView) title).onDeselected(i, count);
            }
        }
    }

    /** Shows the selected title fully entered and all others fully left. */
    private void settle() {
        boolean leftToRight = mSelectedIndex >= mLastPosition;
        for (int i = 0; i < mEnterPercents.length; i++) {
            setEnterPercent(i, i == mSelectedIndex ? 1 : 0, leftToRight);
        }
        mLastPosition = mSelectedIndex;
        scrollToPosition();
    }

    private void setEnterPercent(int index, float enter, boolean leftToRight) {
        float old = mEnterPercents[index];
        if (old == enter) {
            return;
        }
        mEnterPercents[index] = enter;
        IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(index);
        if (enter > old) {
            title.onEnter(index, mEnterPercents.length, enter, leftToRight);
        } else {
            title.onLeave(index, mEnterPercents.length, 1 - enter, leftToRight);
        }
    }

    /** Scrolls the row so the point between the current titles sits at the pivot. */
    private void scrollToPosition() {
        int count = mEnterPercents.length;
        if (mScrollView == null || count == 0) {
            return;
        }
        int index = Math.max(0, Math.min((int) mLastPosition, count - 1));
        float offset = mLastPosition - index;
        View from = mTitleContainer.getChildAt(index);
        View to = mTitleContainer.getChildAt(Math.min(index + 1, count - 1));
        float fromCenter = from.getLeft() + from.getWidth() / 2f;
        float toCenter = to.getLeft() + to.getWidth() / 2f;
        float center = fromCenter + (toCenter - fromCenter) * offset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() * mScrollPivotX), 0);
    }
}
