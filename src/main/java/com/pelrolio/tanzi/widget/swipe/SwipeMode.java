package com.pelrolio.tanzi.widget.swipe;

/**
 * How many rows of a swipeable list may stand open: Single, one at a time (opening a row closes
 * the one open before).
 */
public enum SwipeMode {
    Single
}
