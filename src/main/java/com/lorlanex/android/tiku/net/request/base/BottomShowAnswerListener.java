package com.lorlanex.android.tiku.net.request.base;

/**
 * Owner of requests started from a question screen or panel. The tag names the owner, so its
 * pending requests can be cancelled when it goes away.
 */
public interface BottomShowAnswerListener {

    String getEnvironmentTag();
}
