package com.lorlanex.android.playercontroller.simple.cover;

import android.content.Context;

/** The speed picker of lessons opened from the study center: the same five speeds. */
public class StudySpeedCover extends SpeedCover {

    public StudySpeedCover(Context context) {
        super(context);
    }
}
