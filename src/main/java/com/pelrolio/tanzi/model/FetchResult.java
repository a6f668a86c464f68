package com.pelrolio.tanzi.model;

import java.util.List;

/**
 * The old API's hot search words.
 */
public class FetchResult {
    public int code;

    public String message;

    public List<HotWordItem> hotWords;
}
