package com.lorlanex.android.tiku.model;

/**
 * A weekly test paper as the weekly list hands it out: the paper, the subject it is for, how many
 * have handed it in, the week it is open and whether the user has done it.
 */
public class PaperInfo {

    public String paperId;
    /** The paper's name, as the older paper lists show it. */
    public String title;
    public int type;
    public String categoryName;
    public long realPeopleNum;
    /** The week the paper is open, epoch milliseconds. */
    public long startTime;
    public long endTime;
    public boolean isDoneStatus;

    public boolean isWeeklyTestOpen(long now) {
        return now >= startTime && now < endTime;
    }
}
