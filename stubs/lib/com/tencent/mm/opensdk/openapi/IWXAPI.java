/*
 * Stand-in for the chat app's open SDK (a sign-in service, not rebuilt): the handle to the chat
 * app. See WXAPIFactory: the stand-in refuses, as if the chat app were not installed.
 */
package com.tencent.mm.opensdk.openapi;

public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean sendReq(Object req);

    /** Hands a callback intent of the chat app to the handler; false when it carries none. */
    boolean handleIntent(android.content.Intent intent, IWXAPIEventHandler handler);
}
