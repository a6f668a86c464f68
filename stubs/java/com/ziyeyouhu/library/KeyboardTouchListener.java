/*
 * Stand-in for the ziyeyouhu secure keyboard (com.ziyeyouhu.library), which no registry serves: the
 * members the app calls, with no keyboard of its own. Touches are left to the view (onTouch returns
 * false), so the field focuses and the system soft keyboard opens as usual.
 */
package com.ziyeyouhu.library;

import android.view.MotionEvent;
import android.view.View;

public class KeyboardTouchListener implements View.OnTouchListener {

    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType, int scrollTo) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
