/*
 * Queries the version endpoint and inherits the device, app and session fields from
 * AuthorizeFetch.
 */
package com.pelrolio.tanzi.fetch;

import android.content.Context;

import com.pelrolio.tanzi.http.Api;

public class CheckUpdateFetch extends AuthorizeFetch {
    public CheckUpdateFetch(Context context) {
        super(context);
    }

    @Override
    public String getUrl() {
        // The path segment already begins with "api/", so the URL ends in
        // "wap/api/api/getVersion".
        return String.format(Api.OLD_HOST + "wap/api/%s",
                "api/getVersion");
    }
}
