package com.velrono.data.server.integration.entity;

/** One change of the user's credits: how many (negative when spent), what for and when. */
public class IntegrationCoastInfo {
    public long id;
    public int credit;
    public String remark;
    public long createDate;
}
