package com.lorlanex.android.tiku.model.wrapper;

public class QuestionWrapper {

    public static class Answer {
    }
}
