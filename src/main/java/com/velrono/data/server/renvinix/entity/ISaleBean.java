package com.velrono.data.server.renvinix.entity;

/**
 * A sale entry (a teacher's WeChat code or an official account) that the sale widgets show and
 * hand on to the sale pages as JSON.
 */
public interface ISaleBean {

    long getId();

    String getWechatFrom();

    void setFromPage(int fromPage);

    /** How the entry was reached: -1 (no entry, or the mini program path) opens the default entrance. */
    default int getFlag() {
        return -1;
    }

    /** The course category the sale page shows; an entry that keeps none ignores it. */
    default void setCourseCategory(String courseCategory) {
    }

    /** The bean as JSON, handed on to the sale pages. */
    String getJsonString();
}
