package com.velrono.data.server.renvinix.entity;

/**
 * A sale entry (a teacher's WeChat code or an official account) that the sale widgets show and
 * hand on to the sale pages as JSON.
 */
public interface ISaleBean {

    long getId();

    String getWechatFrom();

    void setFromPage(int fromPage);

    /** The bean as JSON, handed on to the sale pages. */
    String getJsonString();
}
