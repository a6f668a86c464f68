package com.pelrolio.tanzi.event;

/**
 * A search that could not load.
 */
public class LoadEvent {
}
