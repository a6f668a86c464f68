/*
 * Wraps Glide so screens load a URL into an ImageView with a cross-fade, optionally with a
 * placeholder resource, a circular crop through GlideCircleTransform, or GIF decoding. Glide.with
 * ties each request to the lifecycle of the context passed in. The GIF variants use
 * DiskCacheStrategy.SOURCE, so the downloaded original data is cached on disk rather than a
 * resized result.
 */
package com.pelrolio.tanzi.http;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelrolio.tanzi.widget.GlideCircleTransform;

public class ImageLoader {
    public static  void load(Context activity, String url, ImageView view){
        Glide.with(activity).load(url).crossFade().into(view);
    }

    public static void load(Context activity,String url,ImageView view,int placevholder){
        Glide.with(activity).load(url).placeholder(placevholder).crossFade().into(view);
    }

    public static void loadCircleImage(Context activity,String url,ImageView view,int placvholder){
        Glide.with(activity).load(url).placeholder(placvholder).transform(new GlideCircleTransform(activity)).crossFade().into(view);
    }

    public static void loadGif(Context activity, String url, ImageView view, int placevholder){
        Glide.with(activity).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placevholder).crossFade().into(view);
    }

    public static void loadGif(Context activity, String url, ImageView view){
        Glide.with(activity).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(view);
    }
}
