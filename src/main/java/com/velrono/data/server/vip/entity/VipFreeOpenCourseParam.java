/*
 * Carries the user, app and device details, with the goods ids, that freeOpenCourseForVip posts as
 * its request body.
 */
package com.velrono.data.server.vip.entity;

import java.util.List;

/** The request that opens goods for free for a VIP. */
public class VipFreeOpenCourseParam {
    public long uid;
    public String terminal;
    public String timestamp;
    public String appVersion;
    public String channel;
    public String deviceId;
    public List<Integer> goodsIds;
    public String passport;

    public VipFreeOpenCourseParam(long uid, String terminal, String timestamp, String appVersion, String channel,
                                  String deviceId, List<Integer> goodsIds, String passport) {
        this.uid = uid;
        this.terminal = terminal;
        this.timestamp = timestamp;
        this.appVersion = appVersion;
        this.channel = channel;
        this.deviceId = deviceId;
        // The caller's list itself is kept rather than a copy, so changes made to that list before
        // sending show in the request.
        this.goodsIds = goodsIds;
        this.passport = passport;
    }
}
