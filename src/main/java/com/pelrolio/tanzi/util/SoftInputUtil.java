package com.pelrolio.tanzi.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示与隐藏。
 */
public final class SoftInputUtil {

    private SoftInputUtil() {
    }

    /**
     * Shows the keyboard for the focused view inside view (callers pass the page root after
     * requesting focus on an input field), or for view itself if nothing inside has focus.
     */
    public static void openSoftInputWindow(View view) {
        View focused = view.findFocus();
        InputMethodManager imm = getInputMethodManager(view);
        imm.showSoftInput(focused != null ? focused : view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard of the window that view belongs to. Any view of that window will do.
     */
    public static void hideSoftInputWindow(View view) {
        getInputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private static InputMethodManager getInputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
