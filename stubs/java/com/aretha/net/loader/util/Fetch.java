/*
 * Stand-in for com.aretha.net.loader.util.Fetch of the aretha loader library (served by no
 * registry): one request. Its public instance fields that are not null are the parameters, named
 * by their FetchParameter alias or else the field name; RemoteAsyncTaskLoader sends them.
 */
package com.aretha.net.loader.util;

import com.aretha.net.HttpRequestMethod;

import org.apache.http.HttpRequest;

public abstract class Fetch {
    public abstract String getUrl();

    public HttpRequestMethod getFetchMethod() {
        return HttpRequestMethod.GET;
    }

    /**
     * Called with the request before it is sent; a fetch may set an entity on a POST request
     * (an HttpEntityEnclosingRequest), which is then sent instead of the form. False cancels it.
     */
    public boolean onPreFetch(HttpRequest request) {
        return true;
    }
}
