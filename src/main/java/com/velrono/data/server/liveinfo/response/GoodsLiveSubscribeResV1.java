package com.velrono.data.server.liveinfo.response;

public class GoodsLiveSubscribeResV1 {
}
