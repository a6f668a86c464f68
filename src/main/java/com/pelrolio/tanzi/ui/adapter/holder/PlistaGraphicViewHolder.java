/*
 * Holder for graphic ad rows that sizes the image to the screen width; a 1080-pixel screen gives
 * 1080 / 1.8 = 600 pixels tall.
 */
package com.pelrolio.tanzi.ui.adapter.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.pelrolio.tanzi.util.ScreenUtil;

public class PlistaGraphicViewHolder extends NewsViewHolder {

    public PlistaGraphicViewHolder(Activity activity, View view) {
        super(activity, view);
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams layoutParams = mIvImg.getLayoutParams();
        layoutParams.height = (int) (ScreenUtil.getScreenWidth(activity) / 1.8f);
        mIvImg.setLayoutParams(layoutParams);
    }
}
