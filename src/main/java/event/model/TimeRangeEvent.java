/*
 * BaseEvent holding an enabled flag and a begin and end time, all set once and read only through
 * getters.
 */
package event.model;

import events.BaseEvent;

public class TimeRangeEvent extends BaseEvent {
    private long beginTime;
    private long endTime;
    private boolean enabled;

    /**
     * The argument order is enabled, endTime, beginTime: the end comes before the begin, so
     * swapped arguments still compile.
     */
    public TimeRangeEvent(boolean enabled, long endTime, long beginTime) {
        this.enabled = enabled;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
