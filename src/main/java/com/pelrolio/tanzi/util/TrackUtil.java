package com.pelrolio.tanzi.util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 广告监测：默认监测方式，在秒针监测不可用时请求广告方给出的监测链接。
 */
public final class TrackUtil {

    private static final OkHttpClient sClient = new OkHttpClient();

    private TrackUtil() {
    }

    /**
     * Sends a GET to the tracking url in the background and returns at once. The response body
     * is not used; the outcome is only logged.
     */
    public static void track(final String url) {
        Request request = new Request.Builder().url(url).build();
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.w("监测链接请求失败：" + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogUtil.i("监测链接请求完成：" + response.code() + "，" + url);
                response.close();
            }
        });
    }
}
