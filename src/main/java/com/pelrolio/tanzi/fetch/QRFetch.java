/*
 * Fetches the link it was given, using it as the complete URL with no host prefix added.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

public class QRFetch extends AuthorizeFetch {
    public String link;

    public QRFetch(Context context, String link) {
        super(context);
        this.link = link;
    }

    @Override
    public String getUrl() {
        return link;
    }
}
