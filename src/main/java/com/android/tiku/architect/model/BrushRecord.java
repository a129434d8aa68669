package com.android.tiku.architect.model;

/** One brush challenge the user handed in: when, how many questions, how many answered right. */
public class BrushRecord {
    public long start_time;
    public long end_time;
    public int question_num;
    public int right_num;
}
