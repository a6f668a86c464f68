package com.pelrolio.tanzi.ui.adapter;

import android.view.View;

/**
 * Gives the comment holders the listener for taps on a comment row and its floors.
 */
public interface CommentClickListener {
    View.OnClickListener getOnClickListener();
}
