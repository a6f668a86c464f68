/*
 * Hides the given view once the animation it listens to ends.
 */
package com.pelrolio.tanzi.ui.adapter;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Hides the "+1" again once its rise-and-fade animation has ended.
 */
class AnimationEndListener extends AnimatorListenerAdapter {

    private final View view;

    AnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the view's space in the layout, so nothing around it moves.
        view.setVisibility(View.INVISIBLE);
    }
}
