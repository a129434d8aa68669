package com.zaltenex.edu;

import android.app.PictureInPictureParams;
import android.os.Build;

import androidx.annotation.RequiresApi;

/** Makes the picture-in-picture parameters of the player pages, 16:9 until the video tells its size. */
public final class PipParamsFactory {

    private PipParamsFactory() {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    public static PictureInPictureParams.Builder createBuilder() {
        return new PictureInPictureParams.Builder().setAspectRatio(new android.util.Rational(16, 9));
    }
}
