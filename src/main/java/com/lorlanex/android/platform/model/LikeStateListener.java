package com.lorlanex.android.platform.model;

/** Shown a message's like state. */
public interface LikeStateListener {
    void refreshLikeState(boolean isLiked);
}
