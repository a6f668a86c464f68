package com.pelrolio.tanzi.util;

import android.view.View;
import android.widget.Toast;

/**
 * 页面内的简短提示。The material Snackbar is not on this build's class path, so the message is
 * shown as a short Toast in the context of the given view (a fragment's root view).
 */
public final class SnackbarUtil {

    private SnackbarUtil() {
    }

    /**
     * A null view (for example getView() after the fragment's view is gone) shows nothing.
     */
    public static void show(View view, String msg) {
        if (view == null) {
            return;
        }
        Toast.makeText(view.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
