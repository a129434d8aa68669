package com.velrono.data.server.liveinfo.response;

import com.lorlanex.android.platform.server.BaseRes;

/** The answer to subscribing to a live (/live/subscribe). */
public class GoodsLiveSubscribeResV1 extends BaseRes {
}
