/*
 * Stand-in for the videocache library (com.danikula.videocache), which no registry serves: it caches
 * nothing, so the proxy address of a video is the video's own address and the player streams it
 * directly.
 */
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {
    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
