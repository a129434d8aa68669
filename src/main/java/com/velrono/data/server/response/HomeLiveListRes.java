/*
 * Holds the GoodsLiveDetailBean list in data; getData returns it as stored, so an empty list and
 * null stay distinct.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import java.util.List;

/** The lives the home page lists. */
public class HomeLiveListRes extends BaseRes {

    public List<GoodsLiveDetailBean> data;

    public List<GoodsLiveDetailBean> getData() {
        return data;
    }
}
