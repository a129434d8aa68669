package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.NewBanner;

import java.util.List;

/** The ads of a home page position. */
public class HomeAdRes extends BaseRes {

    public List<NewBanner> data;

    public List<NewBanner> getData() {
        return data;
    }
}
