package com.velrono.data.server.entity;

import com.velrono.data.server.sc.entity.SCLastUserGoodsVideoLog;

/** The last video the user watched in a course, as the course list shows it. */
public class ShowLastUserGoodsVideoLogBean extends SCLastUserGoodsVideoLog {
}
