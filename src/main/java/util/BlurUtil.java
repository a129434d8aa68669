package util;

import android.graphics.Bitmap;

import com.lorlanex.android.platform.widgets.BlurTransformation;

/**
 * Blurs a bitmap outside Glide, with BlurTransformation's sampling and box blur.
 */
public final class BlurUtil {
    private BlurUtil() {
    }

    /** A new bitmap: source scaled down by sampling, then box-blurred with radius. */
    public static Bitmap blur(Bitmap source, int sampling, int radius) {
        return new BlurTransformation(null, radius, sampling, BlurTransformation.Mode.ALL) {
            Bitmap apply(Bitmap bitmap) {
                return transform(null, bitmap, 0, 0);
            }
        }.apply(source);
    }
}
