/*
 * Crops the centre square out of a bitmap and paints it as a circle filling a square bitmap of
 * that size, for Glide to apply when it loads an image. Glide calls transform with the decoded
 * bitmap and a pool of reusable bitmaps, and uses getId to tell this transformation's cached
 * results apart.
 */
package com.pelrolio.tanzi.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * @describe Glide变换：把图片中间的正方形裁成圆形（头像）
 */
public class GlideCircleTransform extends BitmapTransformation
{
    public GlideCircleTransform(Context context)
    {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
    {
        // The square's side is the shorter edge, and the crop is centred on the longer one: a
        // 200x300 image gives size 200 and a crop starting at (0, 50).
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        Bitmap square = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
                (toTransform.getHeight() - size) / 2, size, size);
        // Glide's pool may have a size x size ARGB_8888 bitmap to reuse, and a new one is made
        // only when it has none; ARGB_8888 keeps an alpha channel for the corners outside the
        // circle.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // Square and output share one size, so a circle centred at (radius, radius) touches all
        // four edges: size 200 gives centre (100, 100) and radius 100.
        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId()
    {
        // The class name is the same for every instance, so Glide treats all of them as one
        // transformation when it keys cached results.
        return getClass().getName();
    }
}
