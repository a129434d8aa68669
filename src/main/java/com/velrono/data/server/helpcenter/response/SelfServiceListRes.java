/*
 * Response envelope extending BaseRes listing self-service entries, each with an id, title,
 * picture and url; the constructor sets the list directly.
 */
package com.velrono.data.server.helpcenter.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The help center's self-service entries. */
public class SelfServiceListRes extends BaseRes {
    public List<Data> data;

    public SelfServiceListRes(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        public int id;
        public String title;
        public String pic;
        public String url;
    }
}
