package com.pelrolio.tanzi.event;

/**
 * A search that could not load (type FAILED).
 */
public class LoadEvent {

    public static final int FAILED = -1;

    public final int type;

    public LoadEvent(int type) {
        this.type = type;
    }
}
