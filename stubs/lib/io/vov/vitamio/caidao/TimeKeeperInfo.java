/*
 * Stand-in for the customised Vitamio build's time keeper record (not served): which lesson and
 * resource is timed, when timing started and how long has been played.
 */
package io.vov.vitamio.caidao;

public class TimeKeeperInfo {
    public long startTime;
    public long playedTime;
    public int lessonId;
    public long resourceId;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setPlayedTime(long playedTime) {
        this.playedTime = playedTime;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }
}
