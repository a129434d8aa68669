package com.lorlanex.android.tiku.ui.exerciserecord.response.homework;

/** One submitted exercise: its homework and answer record ids, name, times and counts. */
public class HomeworkRecordDataListBean {
    public long id;
    public long homeworkId;
    public long userHomeworkId;
    public String homeworkName;
    public long startTime;
    public long endTime;
    public long updateDate;
    public int num;
    public int rightCount;
}
