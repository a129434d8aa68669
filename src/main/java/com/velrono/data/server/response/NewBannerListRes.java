/*
 * Holds NewBannerBean items from the study entity package, unlike NewBannerRes, which holds
 * NewBanner; getData returns the list unchanged.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class NewBannerListRes extends BaseRes {
    public java.util.List<com.velrono.data.server.study.entity.NewBannerBean> data;

    public java.util.List<com.velrono.data.server.study.entity.NewBannerBean> getData() {
        return data;
    }
}
