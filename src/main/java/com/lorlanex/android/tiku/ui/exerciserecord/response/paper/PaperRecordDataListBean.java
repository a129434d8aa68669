package com.lorlanex.android.tiku.ui.exerciserecord.response.paper;

/** One answered paper: the answer record's id, the paper, its type, and the right and total counts. */
public class PaperRecordDataListBean {
    public long id;
    public long paperId;
    public int paperType;
    public String paperName;
    public long startTime;
    public long endTime;
    public int num;
    public int rightCount;
}
