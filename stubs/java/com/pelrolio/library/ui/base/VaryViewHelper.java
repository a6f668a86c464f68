/*
 * The maker's library (com.pelrolio.library, never published), written from its callers: lays the
 * library's tip, loading and network-error views (res/layout/lib_*.xml) over a target view and takes
 * them away again (any hide takes them all away). A plain FrameLayout target takes them as children;
 * any other target is first put into a FrameLayout at its own place in its parent.
 */
package com.pelrolio.library.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrolio.tanzi.R;

public class VaryViewHelper {

    private final View target;
    private FrameLayout frame;
    private View tipView;
    private View loadingView;
    private View errorView;

    public VaryViewHelper(View target) {
        this.target = target;
    }

    public void showTip(CharSequence message, int imageResId, View.OnClickListener listener) {
        tipView = show(tipView, R.layout.lib_tip, listener);
        ((TextView) tipView.findViewById(R.id.lib_tip_text)).setText(message);
        ((ImageView) tipView.findViewById(R.id.lib_tip_image)).setImageResource(imageResId);
    }

    public void showLoading(String message, View.OnClickListener listener) {
        loadingView = show(loadingView, R.layout.lib_loading, listener);
        ((TextView) loadingView.findViewById(R.id.lib_loading_text)).setText(message);
    }

    public void showNetworkError(View.OnClickListener listener) {
        errorView = show(errorView, R.layout.lib_network_error, listener);
    }

    public void hideTip() {
        restore();
    }

    public void hideLoading() {
        restore();
    }

    public void hideNetworkError() {
        restore();
    }

    /** As the library does on any hide: takes every view it laid over the target away. */
    public void restore() {
        hide(tipView);
        hide(loadingView);
        hide(errorView);
    }

    private View show(View view, int layoutId, View.OnClickListener listener) {
        FrameLayout f = frame();
        if (view == null) {
            view = LayoutInflater.from(target.getContext()).inflate(layoutId, f, false);
        }
        if (view.getParent() == null) {
            f.addView(view);
        }
        view.bringToFront();
        view.setOnClickListener(listener);
        view.setClickable(true);
        return view;
    }

    private static void hide(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private FrameLayout frame() {
        if (frame == null) {
            if (target.getClass() == FrameLayout.class || target.getId() == android.R.id.content) {
                frame = (FrameLayout) target;
            } else {
                ViewGroup parent = (ViewGroup) target.getParent();
                int index = parent.indexOfChild(target);
                ViewGroup.LayoutParams lp = target.getLayoutParams();
                parent.removeViewAt(index);
                frame = new FrameLayout(target.getContext());
                frame.addView(target, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                parent.addView(frame, index, lp);
            }
        }
        return frame;
    }
}
