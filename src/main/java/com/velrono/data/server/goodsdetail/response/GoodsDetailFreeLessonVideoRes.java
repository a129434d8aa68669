package com.velrono.data.server.goodsdetail.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsDetailFreeLessonVideoRes extends BaseRes {
}
