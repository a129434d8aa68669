package com.android.tiku.architect.storage.bean;

/** One paper of the paper record: its name and when it was last done (milliseconds). */
public class PaperRecordItem {

    private String name;
    private Long updateTime;

    public String getName() {
        return name;
    }

    public Long getUpdateTime() {
        return updateTime;
    }
}
