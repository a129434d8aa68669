/*
 * Stand-in for the customised Vitamio build's animation helper (not served): the slides of the
 * controller's top bar (from above) and bottom bar (from below).
 */
package io.vov.vitamio.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationHelper {

    public static TranslateAnimation topIn(long duration) {
        return slide(-1f, 0f, duration);
    }

    /** Slides the top bar up; a bar of no height slides by its own height. */
    public static TranslateAnimation topOut(float height, long duration) {
        TranslateAnimation animation = height > 0
                ? new TranslateAnimation(0, 0, 0, -height) : slide(0f, -1f, duration);
        animation.setDuration(duration);
        return animation;
    }

    public static TranslateAnimation bottomIn(long duration) {
        return slide(1f, 0f, duration);
    }

    public static TranslateAnimation bottomOut(long duration) {
        return slide(0f, 1f, duration);
    }

    private static TranslateAnimation slide(float fromY, float toY, long duration) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        return animation;
    }
}
