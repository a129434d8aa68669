package com.zaltenex.edu.module.livepreview.entity;

/** The live room's preview as the teacher's signals send it: its id and its state (1 shown). */
public class LivePreviewInfo {
    private long id;
    private int state;

    public long getId() {
        return id;
    }

    public int getState() {
        return state;
    }
}
