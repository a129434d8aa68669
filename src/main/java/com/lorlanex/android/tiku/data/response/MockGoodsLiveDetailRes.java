/*
 * Response body whose data holds a list of GoodsLiveDetailBean entries, on top of what BaseRes
 * carries.
 */
package com.lorlanex.android.tiku.data.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;

import java.util.List;

public class MockGoodsLiveDetailRes extends BaseRes {

    public List<GoodsLiveDetailBean> data;
}
