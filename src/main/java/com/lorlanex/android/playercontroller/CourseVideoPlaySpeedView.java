package com.lorlanex.android.playercontroller;

import android.content.Context;

/** The course player's speed panel, at the right of the video. */
public class CourseVideoPlaySpeedView extends BaseVideoPlaySpeedView {

    public CourseVideoPlaySpeedView(Context context) {
        super(context);
    }
}
