package com.lorlanex.android.tiku.model.wrapper;

import com.lorlanex.android.tiku.model.HomeworkAnswerDetail;

import java.util.List;

/** The user's record of a submitted exercise: its times and the checked answer of each question. */
public class HomeworkAnswer {
    public HomeworkAnswerInfo homeworkAnswerInfo;
    public List<HomeworkAnswerDetail> homeworkAnswerDetail;

    public static class HomeworkAnswerInfo {
        public long id;
        public long end_time;
        /** Seconds spent. */
        public long usetime;
    }
}
