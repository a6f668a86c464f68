/*
 * Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize), which no registry serves: the
 * members the app calls, with no share or sign-in service behind them.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private final String mUrl;
    private String mTitle;

    BaseMediaObject(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + mTitle + " " + mUrl;
    }
}
