/*
 * Gives Glide a corner-rounding step whose cache identity rests on the radius alone. Equal radii
 * make equal transforms, equal hash codes and identical disk-cache key bytes, so a cached result
 * is reused only for the same radius.
 */
package com.lorlanex.android.platform.utils.glide.tranform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Rounds a picture's corners by the radius in pixels. */
public class RoundedTransform extends BitmapTransformation {
    /**
     * Fixed prefix of every cache key; its bytes keep this transform's keys apart from the keys of
     * other transforms.
     */
    private static final byte[] ID = "com.lorlanex.android.platform.utils.glide.tranform.RoundedTransform".getBytes(StandardCharsets.UTF_8);

    private final int radius;

    public RoundedTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedTransform && ((RoundedTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.length * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The radius goes in as four big-endian bytes, so radius 8 adds 00 00 00 08 after the
        // prefix.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
