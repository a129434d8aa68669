/*
 * Holds a list of NewBanner in data, the same element type HomeAdRes uses; getData returns it
 * unchanged.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.NewBanner;

import java.util.List;

public class NewBannerRes extends BaseRes {
    public List<NewBanner> data;

    public List<NewBanner> getData() {
        return data;
    }
}
