/*
 * Loads pictures into views through Glide in two styles. load and displayImage take Options, which
 * set the loading and failure pictures and, for URLs, the scale and corner rounding. loadUrl and
 * loadResource take ImageLoadOptions; both end in the private load, which also decides whether a
 * GIF animates.
 */
package com.zaltenex.edu;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.graphics.drawable.Drawable;

/**
 * Loads the live room's pictures (avatars, covers) into their views, with a picture while loading
 * and one on failure.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public enum ScaleType {
        centerCrop, fitCenter
    }

    public static class Options {
        public int loadingResId;
        public int failResId;
        public ScaleType scaleType = ScaleType.fitCenter;
        /** The corners' radius in pixels; 0 keeps them square. */
        public int roundedCorners;
    }

    /** A chat picture's placeholders; a GIF plays only where supportGif is set. */
    public static class ImageLoadOptions {
        public int placeholderResId;
        public int errorResId;
        public int fallbackResId;
        public boolean supportGif;
    }

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(Context context, String url, ImageView view, Options options) {
        // A resource id of 0 makes Glide show no picture, so default Options load with neither
        // placeholder nor error picture.
        RequestBuilder<Drawable> request = Glide.with(context).load(url)
                .placeholder(options.loadingResId).error(options.failResId);
        if (options.scaleType == ScaleType.centerCrop) {
            request = request.centerCrop();
        }
        // CenterCrop is repeated inside transform because transform replaces the centerCrop set
        // above; the picture is cropped first, then rounded, so a value of 8 gives the cropped
        // picture 8px corners.
        if (options.roundedCorners > 0) {
            request = options.scaleType == ScaleType.centerCrop
                    ? request.transform(new CenterCrop(), new RoundedCorners(options.roundedCorners))
                    : request.transform(new RoundedCorners(options.roundedCorners));
        }
        request.into(view);
    }

    /** A picture of the app's own. */
    public void displayImage(Context context, int resId, ImageView view, Options options) {
        // Only the two pictures of options apply here; scaleType and roundedCorners are not read.
        Glide.with(context).load(resId).placeholder(options.loadingResId).error(options.failResId).into(view);
    }

    public void loadUrl(Context context, String url, ImageView view, ImageLoadOptions options) {
        // Resolves to the private load, since options is an ImageLoadOptions and not an Options.
        load(context, url, view, options);
    }

    public void loadResource(Context context, int resId, ImageView view, ImageLoadOptions options) {
        load(context, resId, view, options);
    }

    private void load(Context context, Object model, ImageView view, ImageLoadOptions options) {
        // Without supportGif, asBitmap decodes a single still frame, so an animated GIF shows
        // frozen.
        RequestBuilder<?> request = options.supportGif ? Glide.with(context).load(model)
                : Glide.with(context).asBitmap().load(model);
        // fallback shows when the model is null, as with loadUrl given a null url; error shows
        // when loading fails.
        request.placeholder(options.placeholderResId).error(options.errorResId).fallback(options.fallbackResId).into(view);
    }
}
