package com.lorlanex.android.tiku.model.wrapper;

import com.lorlanex.android.tiku.model.HomeworkAnswerDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The user's record of a submitted exercise: its times and the checked answer of each question. */
public class HomeworkAnswer {
    public HomeworkAnswerInfo homeworkAnswerInfo;
    public List<HomeworkAnswerDetail> homeworkAnswerDetail;

    /** When it was handed in, as the report shows it (e.g. 2024.05.01 09:30); empty without a record. */
    public String getSubmitTime() {
        if (homeworkAnswerInfo == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(new Date(homeworkAnswerInfo.end_time));
    }

    public static class HomeworkAnswerInfo {
        public long id;
        public long end_time;
        /** Seconds spent. */
        public long usetime;
    }
}
