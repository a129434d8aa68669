/*
 * Models one lesson of a combined product as nested read-only classes: the lesson, its VideoInfo,
 * the teacher, and a MediaInfo for each of three qualities. Each class exposes only getters over
 * private fields.
 */
package com.velrono.data.server.goodsdetail.entity;

/** A lesson of a combined product, with its video. */
public class CombineLessonDetail {
    private long id;
    private String name;
    private int isPrelisten;
    private boolean free;
    private VideoInfo videoInfo;

    public long getId() { return id; }
    public String getName() { return name; }
    /**
     * Returns the raw int rather than a boolean. Only the value 1 counts as a trial in
     * isSupportPreListen; 0 or any other value means no trial.
     */
    public int isPrelisten() { return isPrelisten; }
    /** Whether the lesson may be watched as a trial. */
    public boolean isSupportPreListen() { return isPrelisten == 1; }
    public boolean isFree() { return free; }
    public VideoInfo getVideoInfo() { return videoInfo; }

    public static class VideoInfo {
        private int oriDuration;
        private double duration;
        private int startPos;
        private int endPos;
        private TeacherInfo teacherInfo;
        /**
         * Three separate references to the same video at different qualities; any one left unset
         * stays null, so check it before reading its url.
         */
        private MediaInfo hdMediaInfo;
        private MediaInfo mdMediaInfo;
        private MediaInfo sdMediaInfo;

        public int getOriDuration() { return oriDuration; }
        public double getDuration() { return duration; }
        public int getStartPos() { return startPos; }
        public int getEndPos() { return endPos; }
        public TeacherInfo getTeacherInfo() { return teacherInfo; }
        public MediaInfo getHdMediaInfo() { return hdMediaInfo; }
        public MediaInfo getMdMediaInfo() { return mdMediaInfo; }
        public MediaInfo getSdMediaInfo() { return sdMediaInfo; }
    }

    public static class TeacherInfo {
        private long id;
        private String name;

        public long getId() { return id; }
        public String getName() { return name; }
    }

    public static class MediaInfo {
        private String url;

        public String getUrl() { return url; }
    }
}
