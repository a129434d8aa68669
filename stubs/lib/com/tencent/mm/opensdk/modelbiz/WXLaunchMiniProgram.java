/*
 * Stand-in for the chat app's open SDK (not rebuilt): the request that opens a mini program in the
 * chat app. The stand-in API refuses it, as if the chat app were not installed.
 */
package com.tencent.mm.opensdk.modelbiz;

public final class WXLaunchMiniProgram {

    private WXLaunchMiniProgram() {
    }

    public static class Req {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;

        public String userName;
        public String path;
        public int miniprogramType = MINIPTOGRAM_TYPE_RELEASE;
    }
}
