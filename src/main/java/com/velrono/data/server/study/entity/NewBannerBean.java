package com.velrono.data.server.study.entity;

/** A banner (carousel picture) and the page tapping it opens. */
public class NewBannerBean {
    public long id;
    public String title;
    public String pic;
    public String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
