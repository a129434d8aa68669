package com.zaltenex.edu.module.teacherinfo.entity;

/**
 * A live of the room's goods, as the app's live detail holds it.
 */
public class GoodsLiveDetailBean extends com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean {
}
