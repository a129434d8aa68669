package com.lorlanex.android.playercontroller;

/** What a player controller reads from its player: where it is and how long the video is (ms). */
public interface PlayerCallback {
    long getCurrentPosition();

    long getDuration();
}
