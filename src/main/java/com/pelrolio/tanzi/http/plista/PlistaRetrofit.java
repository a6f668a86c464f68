package com.pelrolio.tanzi.http.plista;

import com.pelrolio.tanzi.http.plista.bean.PlistVideoData;
import com.pelrolio.tanzi.http.plista.bean.PlistaGraphicData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Url;

import rx.Observable;

/**
 * @describe Plista广告的请求：图文（JSON）、视频（VAST XML）和跟踪地址，地址都是完整url
 */
public class PlistaRetrofit
{
    private static final String BASE_URL = "http://farm-cn.plista.com/";
    /** The system property "tanzi.adhost" sends every ad request to another server (the stubs/ one here). */
    private static final String AD_HOST = System.getProperty("tanzi.adhost");
    private static PlistaRetrofit sInstance;
    private final OkHttpClient mClient = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(chain -> {
                if (AD_HOST == null) {
                    return chain.proceed(chain.request());
                }
                HttpUrl host = HttpUrl.get(AD_HOST);
                HttpUrl url = chain.request().url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            })
            .build();

    public interface GraphicApiService
    {
        @GET
        Observable<List<PlistaGraphicData>> requestPlistaGraphic(@HeaderMap Map<String, String> headers, @Url String url);
    }

    public interface VideoApiService
    {
        @GET
        Observable<PlistVideoData> reqeustPlistaVideo(@HeaderMap Map<String, String> headers, @Url String url);
    }

    public interface TrackApiService
    {
        @GET
        Observable<String> trackEvent(@Url String url);
    }

    public static synchronized PlistaRetrofit getInstance()
    {
        if (sInstance == null) {
            sInstance = new PlistaRetrofit();
        }
        return sInstance;
    }

    public GraphicApiService getGraphicApiService()
    {
        return create(GsonConverterFactory.create()).create(GraphicApiService.class);
    }

    public VideoApiService getVideoApiService()
    {
        return create(SimpleXmlConverterFactory.create()).create(VideoApiService.class);
    }

    public TrackApiService getTrackApiService()
    {
        return create(ScalarsConverterFactory.create()).create(TrackApiService.class);
    }

    private Retrofit create(retrofit2.Converter.Factory factory)
    {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(mClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(factory)
                .build();
    }
}
