// Stand-in for the image-crop library uCrop (com.yalantis.ucrop), which no Maven registry serves.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Crops the source image into the destination file: the largest centred area of the aspect
 * ratio, scaled down to the maximum size, as JPEG. start opens UCropActivity, which does the work
 * and answers REQUEST_CROP with the output Uri, or RESULT_ERROR with the failure.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    static final String EXTRA_INPUT = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Intent intent = new Intent();

    private UCrop(Uri source, Uri destination) {
        intent.putExtra(EXTRA_INPUT, source).putExtra(EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        intent.putExtra("aspect_x", x).putExtra("aspect_y", y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        intent.putExtra("max_width", width).putExtra("max_height", height);
        return this;
    }

    /** The options only change the crop screen's controls, which this stand-in has none of. */
    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        public void setHideBottomControls(boolean hide) {
        }
    }
}
