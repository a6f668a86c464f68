package com.pelrolio.tanzi.event;

/**
 * The activity banner for MoreActivity: the page it opens and its picture.
 */
public class BannerEvent {

    public final String link;
    public final String imageUrl;

    public BannerEvent(String link, String imageUrl) {
        this.link = link;
        this.imageUrl = imageUrl;
    }
}
