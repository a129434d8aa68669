/*
 * Stand-in for the live SDK's VolumeWave (the microphone's volume wave): the SDK's views are not served; a plain view the
 * room's layouts hold.
 */
package com.zaltenex.edu.app.camera.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VolumeWave extends android.view.View {

    public VolumeWave(Context context) {
        super(context);
    }

    public VolumeWave(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
