/*
 * Response holding a list of Banner in data; getData() returns that same list reference, not a
 * copy.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.model.Banner;

import java.util.List;

public class TikuBannerRes extends BaseRes {

    public List<Banner> data;

    public List<Banner> getData() {
        return data;
    }
}
