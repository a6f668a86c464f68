/*
 * Keeps one shared RetrofitManager that lazily builds a single OkHttpClient and hands out
 * ApiService implementations bound to Api.baseUrl. Each request first passes HeaderInterceptor,
 * which stamps app and client headers. It then gets cookies from the jar backed by CookieManager
 * and finally reaches the network-level logger, which gathers each exchange into one log entry.
 */
package com.pelrolio.tanzi.http;

import com.pelrolio.tanzi.app.TanziApp;
import com.pelrolio.tanzi.http.cookie.CookieManager;
import com.pelrolio.tanzi.http.plista.PlistaUtil;
import com.pelrolio.tanzi.util.AppUtil;
import com.pelrolio.tanzi.util.JsonUtil;
import com.pelrolio.tanzi.util.LogUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @describe 单例模式管理Retrofit
 */

public class RetrofitManager
{
    private static RetrofitManager sInstance;
    private OkHttpClient mOkHttpClient;

    private RetrofitManager(){}

    public static RetrofitManager getInstance()
    {
        synchronized (RetrofitManager.class) {
            if (sInstance == null)
                synchronized (RetrofitManager.class) {
                    sInstance = new RetrofitManager();
                }
        }
        return sInstance;
    }

    /**
     * The connect timeout is 15 seconds, and read and write timeouts keep OkHttp's defaults. The
     * logger is added as a network interceptor, so it sees the headers after HeaderInterceptor and
     * the cookie step have added theirs.
     */
    public OkHttpClient okhttpclient()
    {
        if(mOkHttpClient == null) {
            CookieJar cookieJar = new TanziCookieJar();
            Interceptor interceptor = new HeaderInterceptor();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new TanziLogger());
            // The BODY level logs request and response lines, headers and bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .cookieJar(cookieJar)
                    .addInterceptor(interceptor)
                    .addNetworkInterceptor(loggingInterceptor)
                    .build();
        }
        return mOkHttpClient;
    }

    /**
     * Builds a new Retrofit on each call, reading Api.baseUrl at that moment, but every instance
     * shares the one client and so its cookies and interceptors.
     */
    public ApiService getApiService()
    {
        return new Retrofit.Builder()
                .baseUrl(Api.baseUrl)
                .client(okhttpclient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    private class HeaderInterceptor implements Interceptor
    {
        @Override
        public Response intercept(Chain chain) throws IOException
        {
            Request request = chain.request();
            // header replaces any value the request already has under the same name instead of
            // adding a second one.
            request = request.newBuilder()
                    .header("Host", "mobile2.news-app.example")
                    .header("TZ-VERSION", AppUtil.getVersionName(TanziApp.getInstance()))
                    .header("TZ-OS", "ANDROID")
                    .header("CLIENT-ID", PlistaUtil.getClientId())
                    .header("Accept", PlistaUtil.getAccept())
                    .header("User-agent", PlistaUtil.getUserAgent()).build();
            // 固定的Host只属于API服务器，完整地址指向别的服务器时由OkHttp按地址填写
            if (!request.url().host().equals(HttpUrl.get(Api.baseUrl).host())) {
                request = request.newBuilder().removeHeader("Host").build();
            }
            return chain.proceed(request);
        }
    }

    private class TanziCookieJar implements CookieJar
    {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies)
        {
            CookieManager.getInstance().saveCookies(cookies, url);
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url)
        {
            return CookieManager.getInstance().getCookies(url);
        }
    }

    private class TanziLogger implements HttpLoggingInterceptor.Logger
    {
        private StringBuilder mMessage = new StringBuilder();

        /**
         * Synchronized because one logger instance serves every call made through the shared
         * client.
         */
        @Override
        public synchronized void log(String message)
        {
            // 请求或者响应开始
            if (message.startsWith("--> POST") || message.startsWith("--> GET")) {
                mMessage.setLength(0);
            }

            // 以{}形式的说明是响应结果的json数据，需要进行格式化
            if (message.startsWith("{") && message.endsWith("}")) {
                message = JsonUtil.formatJson(message);
            }

            mMessage.append(message.concat("\n"));

            // 响应结束，打印整条日志
            if (message.startsWith("<-- END HTTP")) {
                LogUtil.d("Http",mMessage.toString());
            }
        }
    }
}
