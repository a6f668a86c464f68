package com.pelrolio.tanzi.model;

/**
 * One hot search word.
 */
public class HotWordItem {
    public String word;
}
