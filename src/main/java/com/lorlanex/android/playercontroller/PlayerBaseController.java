package com.lorlanex.android.playercontroller;

import android.content.Context;

/** A helper of the player that keeps the video's progress: saves it and gives it back. */
public abstract class PlayerBaseController implements ProgressRecorder {
    protected final Context context;

    public PlayerBaseController(Context context) {
        this.context = context;
    }
}
