/*
 * Stand-in for the chat app's open SDK (a sign-in service, not rebuilt): the auth request that
 * asks the chat app for a login code.
 */
package com.tencent.mm.opensdk.modelmsg;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req {
        public String scope;
        public String state;
    }
}
