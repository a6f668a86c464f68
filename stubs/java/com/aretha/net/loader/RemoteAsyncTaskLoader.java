/*
 * Stand-in for com.aretha.net.loader.RemoteAsyncTaskLoader of the aretha loader library (served by
 * no registry), on androidx.loader: sends a Fetch through the app's own OkHttp client, so the
 * app's cookie store (http/cookie/CookieManager) carries the login both ways, and delivers what
 * the parser reads from the answer; null when the request fails.
 */
package com.aretha.net.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.aretha.net.HttpRequestMethod;
import com.aretha.net.loader.util.Fetch;
import com.aretha.net.loader.util.FetchParameter;
import com.aretha.net.parser.Parser;
import com.pelrolio.tanzi.http.RetrofitManager;

import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHttpEntityEnclosingRequest;

import java.io.ByteArrayOutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RemoteAsyncTaskLoader<R> extends AsyncTaskLoader<R> {
    private final Fetch mFetch;
    private final Parser<Reader, ? extends R, ?> mParser;
    private R mResult;

    public RemoteAsyncTaskLoader(Context context, Fetch fetch, Parser<Reader, ? extends R, ?> parser) {
        super(context);
        mFetch = fetch;
        mParser = parser;
    }

    @Override
    protected void onStartLoading() {
        if (mResult != null) {
            deliverResult(mResult);
        } else {
            forceLoad();
        }
    }

    @Override
    public void deliverResult(R data) {
        mResult = data;
        super.deliverResult(data);
    }

    @Override
    public R loadInBackground() {
        boolean post = mFetch.getFetchMethod() == HttpRequestMethod.POST;
        HttpUrl.Builder url = HttpUrl.get(mFetch.getUrl()).newBuilder();
        FormBody.Builder form = new FormBody.Builder();
        try {
            for (Field field : mFetch.getClass().getFields()) {
                field.setAccessible(true);
                Object value = field.get(mFetch);
                if (Modifier.isStatic(field.getModifiers()) || value == null) {
                    continue;
                }
                FetchParameter alias = field.getAnnotation(FetchParameter.class);
                String name = alias != null ? alias.aliasName() : field.getName();
                if (post) {
                    form.add(name, String.valueOf(value));
                } else {
                    url.addQueryParameter(name, String.valueOf(value));
                }
            }
            BasicHttpEntityEnclosingRequest apacheRequest = new BasicHttpEntityEnclosingRequest(
                    mFetch.getFetchMethod().name(), mFetch.getUrl());
            if (!mFetch.onPreFetch(apacheRequest)) {
                return null;
            }
            Request.Builder request = new Request.Builder().url(url.build());
            HttpEntity entity = apacheRequest.getEntity();
            if (entity != null) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                entity.writeTo(bytes);
                request.post(RequestBody.create(MediaType.get(entity.getContentType().getValue()), bytes.toByteArray()));
            } else if (post) {
                request.post(form.build());
            }
            // the app's client with its cookie jar; the current API's headers (its Host among them) stay off
            OkHttpClient.Builder client = RetrofitManager.getInstance().okhttpclient().newBuilder();
            client.interceptors().clear();
            try (Response response = client.build().newCall(request.build()).execute()) {
                return response.isSuccessful() ? mParser.parse(response.body().charStream()) : null;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
