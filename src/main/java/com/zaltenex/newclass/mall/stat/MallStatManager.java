package com.zaltenex.newclass.mall.stat;

/** Analytics session of the mall pages; the analytics SDK is a stand-in here, so it records nothing. */
public class MallStatManager {
    private static final MallStatManager INSTANCE = new MallStatManager();

    public static MallStatManager getInstance() {
        return INSTANCE;
    }

    /** A new goods opened from the page starts a new session. */
    public void resetSession() {
    }
}
