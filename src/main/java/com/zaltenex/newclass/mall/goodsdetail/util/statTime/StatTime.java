/*
 * Holds load timing for one page view. The group id, base time and cached flag are fixed at
 * construction. The load start time, the web view time and a first-load flag are set later by
 * callers. getLoadDuration and isLoadComplete are both derived from the two mutable times, and
 * each treats a value of 0 as unset.
 */
package com.zaltenex.newclass.mall.goodsdetail.util.statTime;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;

@StabilityInferred(parameters = 0)
public final class StatTime {
    private final int groupId;
    private final long baseTime;
    private final boolean isCached;

    public final int getGroupId() {
        return this.groupId;
    }

    public final long getBaseTime() {
        return this.baseTime;
    }

    public final boolean isFirstLoadInCurrentGroup() {
        return this.isFirstLoadInCurrentGroup;
    }

    public final void setFirstLoadInCurrentGroup(boolean firstLoad) {
        this.isFirstLoadInCurrentGroup = firstLoad;
    }

    private boolean isFirstLoadInCurrentGroup;

    public final long getLoadWebViewTime() {
        return this.loadWebViewTime;
    }

    public final void setLoadWebViewTime(long loadWebViewTime) {
        this.loadWebViewTime = loadWebViewTime;
    }

    private long loadWebViewTime;

    public final boolean isCached() {
        return this.isCached;
    }

    public final long getLoadStartTime() {
        return this.loadStartTime;
    }

    public final void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    /**
     * Returns the web view time minus the start time, clamped at 0. A start of 1000 and a web view
     * time of 1450 give 450, while an unset web view time of 0 gives 0 rather than -1000.
     */
    public final long getLoadDuration(){
        long diff = this.loadWebViewTime - this.loadStartTime;
        if(diff <= 0L) return 0L;

        return diff;
    }

    private long loadStartTime;

    public StatTime(long baseTime, int groupId, boolean isCached) {
        this.baseTime = baseTime;
        this.groupId = groupId;
        this.isCached = isCached;
    }

    @NonNull
    @Override
    public String toString() {
        // Leaves out baseTime, isCached and loadStartTime.
        return "StatTimeBean( groupId="+groupId+",  isFirstLoadInCurrentGroupId="+ isFirstLoadInCurrentGroup+", loadwebViewTime="+loadWebViewTime+")";
    }

    public final boolean isLoadComplete(){
        return this.loadStartTime > 0L && this.loadWebViewTime > 0L;
    }

    public static final int STABLE = 8;
}
