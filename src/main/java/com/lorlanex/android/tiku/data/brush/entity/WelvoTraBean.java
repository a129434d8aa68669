package com.lorlanex.android.tiku.data.brush.entity;

/**
 * A PK the user played: when, how many he got right against the opponent, and the outcome
 * (1 won, 0 lost, 2 drawn).
 */
public class WelvoTraBean {
    public long id;
    public int categoryId;
    public long startTime;
    public long endTime;
    public int result;
    public int correctNum;
    public String opName;
    public int opCorrectNum;
}
