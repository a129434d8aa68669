package com.android.tiku.architect.model;

import java.util.List;

/**
 * The brush challenge's ranking of a question box: the users by their best number of right answers
 * in one challenge (brush_list), the asking user's own figures (user_info) and the period the
 * ranking covers (time_mark: 1 today, 2 the past week, 3 the history best).
 */
public class BrushRankList {
    public List<BrushList> brush_list;
    public BrushUserInfo user_info;
    public Integer time_mark;

    /** A user's row of the ranking. */
    public static class BrushList {
        public long uid;
        public String nickname;
        public String face;
        public int ranking;
        /** The user's best number of right answers in one challenge of the period. */
        public int best_cnt;
    }

    /** The asking user: days in a row with a challenge, the best of all time and of today, today's place. */
    public static class BrushUserInfo {
        public Integer serial_cnt;
        public Integer history_best_cnt;
        public Integer today_best_cnt;
        /** The place of today's best among today's challengers; 0 when the user has not brushed today. */
        public Integer today_ranking;

        public int getSerialCnt() {
            return serial_cnt == null ? 0 : serial_cnt;
        }

        public int getSafeHistoryBestCnt() {
            return history_best_cnt == null ? 0 : history_best_cnt;
        }

        public int getTodayBestCnt() {
            return today_best_cnt == null ? 0 : today_best_cnt;
        }

        public int getTodayRanking() {
            return today_ranking == null ? 0 : today_ranking;
        }
    }
}
