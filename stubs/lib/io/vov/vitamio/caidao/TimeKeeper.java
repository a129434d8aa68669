/*
 * Stand-in for the customised Vitamio build's time keeper (not served): adds up the time a lesson
 * is played, from the controller's progress ticks.
 */
package io.vov.vitamio.caidao;

public class TimeKeeper {
    private TimeKeeperInfo info;
    private long lastPosition = -1;

    public TimeKeeper(TimeKeeperInfo info) {
        this.info = info;
    }

    /** Forgets the last tick, so the next lesson's time starts afresh. */
    public void reset() {
        lastPosition = -1;
    }

    public void setInfo(TimeKeeperInfo info) {
        this.info = info;
    }

    public TimeKeeperInfo getInfo() {
        return info;
    }

    /** A progress tick: the time since the last one counts as played when it moves forward. */
    public void tick(long position) {
        if (lastPosition >= 0 && position > lastPosition) {
            info.playedTime += position - lastPosition;
        } else if (info.startTime == 0) {
            info.startTime = System.currentTimeMillis();
        }
        lastPosition = position;
    }
}
