package com.android.tiku.architect.storage.bean;

/**
 * An announcement kept for a user: title, HTML content, push time and whether it was read.
 */
public class Announce {

    private Long id;
    private Long uid;
    private String title;
    private String content;
    private Long push_time;
    private Boolean is_read;

    public Long getId() {
        return id;
    }

    public Long getUid() {
        return uid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Long getPush_time() {
        return push_time;
    }

    public Boolean getIs_read() {
        return is_read;
    }

    public void setIs_read(Boolean is_read) {
        this.is_read = is_read;
    }
}
