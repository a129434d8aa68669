package com.zaltenex.newclass.mall.goodsdetail.util.statTime;

import com.yy.android.educommon.log.Logger;

/** Logs how long each step of loading the goods detail took since the step before. */
public class TimeStat {
    private static final TimeStat INSTANCE = new TimeStat();
    private long last = System.currentTimeMillis();

    public static TimeStat getInstance() {
        return INSTANCE;
    }

    public synchronized void record(String step) {
        long now = System.currentTimeMillis();
        Logger.i("TimeStat", step + " " + (now - last) + "ms");
        last = now;
    }
}
