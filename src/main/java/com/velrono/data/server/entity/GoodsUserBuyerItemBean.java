/*
 * Holds one bought goods' order, time, status and four progress values. An optional nested
 * StudyProReport gives the lesson count and study length, and both of these private parts are
 * exposed only through getters.
 */
package com.velrono.data.server.entity;

/** A goods the user has bought, with its study progress. */
public class GoodsUserBuyerItemBean {
    /**
     * Boxed, unlike the other ids, so it can be null when the value is absent.
     */
    public Integer goodsId;
    public int goodsGroupId;
    public String goodsName;
    public int firstCategory;
    public int secondCategory;
    public int buyType;
    public long buyOrderId;
    public long startTime;
    public long endTime;
    public int status;
    public String resource;
    public long createTime;
    public int signStatus;
    public long learningTime;
    public int weight;
    public double videoProgress;
    public double liveProgress;
    public double homeworkProgress;
    public double paperProgress;
    public String agreementName;
    /**
     * Private with no setter, so from outside it can only be read.
     */
    private int isStudyPro;
    private StudyProReport studyProReport;

    public int getIsStudyPro() {
        return isStudyPro;
    }

    public StudyProReport getStudyProReport() {
        return studyProReport;
    }

    public static class StudyProReport {
        private int lessonCount;
        private long studyLength;

        public int getLessonCount() {
            return lessonCount;
        }

        public long getStudyLength() {
            return studyLength;
        }
    }
}
