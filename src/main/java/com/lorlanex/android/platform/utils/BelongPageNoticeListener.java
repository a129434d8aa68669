package com.lorlanex.android.platform.utils;

/** Holds the network quality a play address is chosen by (SimplePlayListItem.getPlayUrlByQuality). */
public interface BelongPageNoticeListener {

    /** G1 a good network (high definition first), G2 a poor one (smooth first), G3 a middling one. */
    enum IntegrationUserCallback {
        G1, G2, G3
    }
}
