/*
 * Overlay that shows either a loading animation or a tap-to-retry failure panel, and fades itself
 * out on success. It starts hidden, and callers switch states with showLoadAnim, showLoadFailure
 * and showloadSuccess. A tap on the failure panel switches back to the loading panel before asking
 * the listener to reload.
 */
package com.pelrolio.tanzi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrolio.tanzi.R;

public class LoadView extends FrameLayout implements View.OnClickListener {


    @BindView(R.id.ll_load_failure)
    LinearLayout mLlLoadFailure;
    @BindView(R.id.ll_load_anim)
    LinearLayout mLlLoadAnim;
    private OnClickReLoadListener onClickReLoadListener;

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_load, this, true);
        ButterKnife.bind(this, view);
        // The overlay starts disabled and GONE, so nothing shows until one of the show methods is
        // called.
        setEnabled(false);
        mLlLoadFailure.setOnClickListener(this);
        setVisibility(GONE);
    }


    public void showLoadAnim() {
        setVisibility(VISIBLE);
        setEnabled(false);
        mLlLoadAnim.setVisibility(VISIBLE);
        mLlLoadFailure.setVisibility(GONE);
    }

    public void showLoadFailure() {
        // Only the failure state enables the view; showLoadAnim disables it again.
        setEnabled(true);
        setVisibility(VISIBLE);
        mLlLoadAnim.setVisibility(GONE);
        mLlLoadFailure.setVisibility(VISIBLE);
    }

    public void showloadSuccess() {
        // Visibility changes only when the fade ends, so the overlay stays visible and in front
        // while it fades.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_fade_out);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
                // a kept (fillAfter) animation lets a gone view still take touches
                clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(anim);
    }

    @Override
    public void onClick(View v) {
        if (v == mLlLoadFailure) {
            // The panels are swapped before the callback runs, so the loading animation is already
            // showing even if the listener reloads synchronously or calls showLoadFailure again.
            mLlLoadFailure.setVisibility(GONE);
            mLlLoadAnim.setVisibility(VISIBLE);
            if (onClickReLoadListener != null)
                onClickReLoadListener.onClickReload();
        }
    }

    public void setOnClickReLoadListener(OnClickReLoadListener listener) {
        this.onClickReLoadListener = listener;
    }

    public interface OnClickReLoadListener {
        void onClickReload();
    }
}
