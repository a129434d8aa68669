package com.velrono.data.server.renvinix.entity;

/** What the home's second floor shows: the title of its pull-down hint. */
public class SecondFloorInfoModel {
    public String title;
}
