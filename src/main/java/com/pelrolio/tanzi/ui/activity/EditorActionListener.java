/*
 * Turns the keyboard's search key in MoreActivity's box into a search from the first page.
 */
package com.pelrolio.tanzi.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * MoreActivity's search box: the keyboard's search action searches from the first page.
 */
class EditorActionListener implements TextView.OnEditorActionListener {

    private final MoreActivity activity;

    EditorActionListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.submitSearch(true);
            // Returning true consumes the search action; any other action returns false, so the
            // box handles it as usual.
            return true;
        }
        return false;
    }
}
