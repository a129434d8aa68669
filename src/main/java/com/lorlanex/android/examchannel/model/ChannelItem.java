package com.lorlanex.android.examchannel.model;

/** An entry of an exam channel's list: its picture, title, tag, and the badge shown when it has no tag. */
public class ChannelItem {
    private String imageUrl;
    private String title;
    private String tag;
    private int placeholderRes;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }
}
