/*
 * Stand-in for the Alibaba NUI speech SDK (a vendor AAR, not served; speech recognition is a device and cloud
 * service): the engine never initialises here, so no dialog starts and no recognition result comes.
 */
package com.alibaba.idst.nui;

public class NativeNui {
    /** Refuses: no engine, so the app's own "init failed" path runs. */
    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        return Constants.NuiResultCode.ENGINE_NOT_AVAILABLE;
    }

    public int setParams(String params) {
        return Constants.NuiResultCode.ENGINE_NOT_AVAILABLE;
    }

    public int startDialog(Constants.VadMode vadMode, String params) {
        return Constants.NuiResultCode.ENGINE_NOT_AVAILABLE;
    }

    public int stopDialog() {
        return 0;
    }

    public int cancelDialog() {
        return 0;
    }

    public int release() {
        return 0;
    }
}
