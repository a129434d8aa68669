package com.zaltenex.newclass.mall.goodsdetail.util.statTime;

import com.yy.android.educommon.log.Logger;

/** Logs how long the goods detail took from the start of a load to its first shown step, per goods group and page version. */
public class GoodsDetailLadStat {
    private static final GoodsDetailLadStat INSTANCE = new GoodsDetailLadStat();
    private StatTime current;
    private int lastGroupId;
    private int version;

    public static GoodsDetailLadStat getInstance() {
        return INSTANCE;
    }

    public synchronized void startLoad(int groupId) {
        long now = System.currentTimeMillis();
        current = new StatTime(now, groupId, false);
        current.setFirstLoadInCurrentGroup(groupId != lastGroupId);
        current.setLoadStartTime(now);
        lastGroupId = groupId;
    }

    /** The first step recorded after startLoad ends the load. */
    public synchronized void record(String step) {
        if (current == null || current.isLoadComplete()) {
            return;
        }
        current.setLoadWebViewTime(System.currentTimeMillis());
        Logger.i("GoodsDetailLadStat", step + " v" + version + " " + current + " " + current.getLoadDuration() + "ms");
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
