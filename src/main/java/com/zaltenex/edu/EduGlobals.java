package com.zaltenex.edu;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;

import orientation.DialogOrientation;

/**
 * The live room's process-wide state: when the room was entered, whether the room has crashed,
 * and how the screen is turned.
 */
public final class EduGlobals {
    public static volatile boolean isCrashed;
    /** elapsedRealtime when the room was entered. */
    public static long startElapsedTime = SystemClock.elapsedRealtime();

    private EduGlobals() {
    }

    public static DialogOrientation getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? DialogOrientation.Landscape : DialogOrientation.Portrait;
    }

    public static DialogOrientation getScreenOrientation(Context context) {
        return getOrientation(context);
    }
}
