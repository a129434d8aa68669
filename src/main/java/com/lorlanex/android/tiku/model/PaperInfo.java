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
    /** The older real-paper list's paper: its id, difficulty from 0 (level + 1 stars), 0 when open, a coming sale. */
    public String id;
    public int level;
    public int is_lock;
    public ProductInfo product_info;
    /** The school the paper belongs to (the older paper list hands it on). */
    public String sch_id;

    /** The sale of a paper that goes on line later: when, and what the list says until then. */
    public static class ProductInfo {
        public long on_line_time;
        public String on_line_desc;
    }

    /** Not open yet: its sale goes on line later, so the older paper list does not open it. */
    public boolean isUnOpen() {
        return product_info != null && product_info.on_line_time > System.currentTimeMillis();
    }

    public boolean isWeeklyTestOpen(long now) {
        return now >= startTime && now < endTime;
    }
}
