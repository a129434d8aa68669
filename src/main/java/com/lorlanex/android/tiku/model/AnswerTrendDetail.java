package com.lorlanex.android.tiku.model;

import java.util.List;

/**
 * The user's answers in a question box day by day over the last week: accuracy and count a day.
 */
public class AnswerTrendDetail {
    public List<Day> days;

    public static class Day {
        public String date;
        public double accuracy;
        public int answer_num;
    }
}
