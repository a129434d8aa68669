package com.velrono.data.server.liveinfo.entity;

/** The lives of one exam category in the live hall. */
public class TotalAuditoriumTypeLiveList {
}
