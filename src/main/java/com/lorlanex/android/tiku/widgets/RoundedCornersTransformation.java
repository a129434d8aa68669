/*
 * A Glide transformation that rounds a bitmap's corners through TransformationUtils, choosing the
 * top ones, the bottom ones or all four by CornerType. The cache key mixes in radius and corner
 * type, so each setting is cached apart.
 */
package com.lorlanex.android.tiku.widgets;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.lorlanex.android.platform.widgets.CornerTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Rounds the given corners of an image for Glide, with the radius in pixels. */
public class RoundedCornersTransformation extends BitmapTransformation {

    private final int radius;
    private final CornerTransformation.CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerTransformation.CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The radii go in the order top-left, top-right, bottom-right, bottom-left. TOP zeroes the
        // bottom pair, BOTTOM zeroes the top pair, and any other type rounds all four; e.g. radius
        // 12 with TOP gives 12, 12, 0, 0.
        float top = cornerType == CornerTransformation.CornerType.BOTTOM ? 0 : radius;
        float bottom = cornerType == CornerTransformation.CornerType.TOP ? 0 : radius;
        return TransformationUtils.roundedCorners(pool, toTransform, top, top, bottom, bottom);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide keys cached results by these bytes, so two instances with the same radius and
        // corner type share disk cache entries.
        messageDigest.update(("RoundedCornersTransformation" + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
