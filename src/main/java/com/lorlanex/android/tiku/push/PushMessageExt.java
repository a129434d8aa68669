package com.lorlanex.android.tiku.push;

/** The extra data of a push message: the analytics plan data (JSON). */
public class PushMessageExt {

    private String sfData;

    public String getSfData() {
        return sfData;
    }
}
