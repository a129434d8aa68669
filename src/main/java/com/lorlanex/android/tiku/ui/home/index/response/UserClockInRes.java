package com.lorlanex.android.tiku.ui.home.index.response;

import com.lorlanex.android.platform.server.BaseRes;

/**
 * Today's daily-practice clock-in of an exam: the practice to do, how many clocked in, and the
 * user's own clock-in homework once done (status other than 0).
 */
public class UserClockInRes extends BaseRes {
    public DataBean data;

    public static class DataBean {
        public String practiceName;
        public long techId;
        public int categoryId;
        public int secondCategoryId;
        public int days;
        /** Users who clocked in today. */
        public int count;
        /** 0: not clocked in yet. */
        public int status;
        public UserClockHomeworkInfo userClockHomeworkInfo;
    }

    public static class UserClockHomeworkInfo {
        public long homeWorkId;
        public long userHomeWorkId;
        public int daysCount;
        public int homeworkCount;
    }
}
