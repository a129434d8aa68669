/*
 * Stand-in for the Xiaohongshu share SDK (not served): the result of a note share.
 */
package com.xingin.xhssharesdk.callback;

public interface XhsShareCallback {

    void onSuccess(String sessionId);

    void onError(String sessionId, int errorCode, String errorMessage, Throwable exception);

    default void onError2(String sessionId, int errorCode, int subErrorCode, String errorMessage, Throwable exception) {
        onError(sessionId, errorCode, errorMessage, exception);
    }
}
