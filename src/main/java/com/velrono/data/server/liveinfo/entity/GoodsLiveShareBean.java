package com.velrono.data.server.liveinfo.entity;

/** What a live's share needs: the live, its title and picture, where it was shared from and when it runs. */
public class GoodsLiveShareBean {

    public int liveId;
    public String title;
    public boolean hasDetail;
    public String belongPage;
    public String picUrl;
    public long startTime;
    public long endTime;

    public GoodsLiveShareBean(int liveId, String title, boolean hasDetail, String belongPage, String picUrl,
                              long startTime, long endTime) {
        this.liveId = liveId;
        this.title = title;
        this.hasDetail = hasDetail;
        this.belongPage = belongPage;
        this.picUrl = picUrl;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
