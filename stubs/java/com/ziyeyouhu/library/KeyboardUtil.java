/*
 * Stand-in for the ziyeyouhu secure keyboard (com.ziyeyouhu.library), which no registry serves: the
 * members the app calls, with no keyboard of its own. The system soft keyboard does the typing, so
 * the state and input-finished listeners are never called.
 */
package com.ziyeyouhu.library;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class KeyboardUtil {

    public KeyboardUtil(Context context, LinearLayout rootView, ScrollView scrollView) {
    }

    public void setKeyBoardStateChangeListener(KeyBoardStateChangeListener listener) {
    }

    public void setInputOverListener(InputFinishListener listener) {
    }

    public interface KeyBoardStateChangeListener {
        void KeyBoardStateChange(int state, EditText editText);
    }

    public interface InputFinishListener {
        void inputHasOver(int onclickType, EditText editText);
    }
}
