package com.velrono.data.server.renvinix.entity;

/** A sales contact (a teacher to add) that a page can open; its whole record as JSON. */
public interface ISaleBean {
    String getJsonString();
}
