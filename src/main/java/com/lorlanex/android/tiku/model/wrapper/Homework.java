package com.lorlanex.android.tiku.model.wrapper;

public interface Homework {

    public static class Topic {
    }
}
