/*
 * Stand-in for the chat app's open SDK (a sign-in service, not rebuilt): the chat app's answer to
 * a request of this app; errCode 0 is success.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public static final int ERR_OK = 0;

    public int errCode;
    public String errStr;
}
