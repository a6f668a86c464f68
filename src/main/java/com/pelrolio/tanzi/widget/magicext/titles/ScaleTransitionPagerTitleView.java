/*
 * Adds size to the color change that the parent class makes when a pager title gains or loses the
 * selected slot. The title grows from mMinScale to full size as it enters and shrinks back to
 * mMinScale as it leaves.
 */
package com.pelrolio.tanzi.widget.magicext.titles;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {


    private float mMinScale = 0.83f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale rises in a straight line from mMinScale at enterPercent 0 to 1.0 at 1. With
        // the default 0.83, half way gives 0.83 + 0.17 * 0.5 = 0.915.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter and falls from 1.0 toward mMinScale, so half way out is again
        // 0.915.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

}
