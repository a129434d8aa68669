/*
 * Stand-in for the chat app's open SDK (a sign-in service, not rebuilt): the auth request that
 * asks the chat app for a login code.
 */
package com.tencent.mm.opensdk.modelmsg;

public final class SendAuth {

    private SendAuth() {
    }

    /** The chat app's answer: the login code, when errCode is ERR_OK. */
    public static class Resp extends com.tencent.mm.opensdk.modelbase.BaseResp {
        public String code;
        public String state;
    }

    public static class Req {
        public String scope;
        public String state;
    }
}
