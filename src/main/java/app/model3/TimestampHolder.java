/*
 * A BaseEvent carrying one millisecond timestamp, set only by the constructor.
 */
package app.model3;

import events.BaseEvent;

public class TimestampHolder extends BaseEvent {

    private long timeMillis;

    public TimestampHolder(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
