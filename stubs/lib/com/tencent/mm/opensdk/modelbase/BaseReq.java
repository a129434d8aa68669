/*
 * Stand-in for the chat app's open SDK (a sign-in service, not rebuilt): a request the chat app
 * sends to this app.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
