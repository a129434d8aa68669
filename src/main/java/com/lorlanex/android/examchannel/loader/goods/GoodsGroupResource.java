package com.lorlanex.android.examchannel.loader.goods;

import com.bumptech.glide.load.resource.SimpleResource;
import com.velrono.data.server.response.GoodsGroupRes;

/** A goods group reply decoded by Glide from its disk-cached copy. */
public class GoodsGroupResource extends SimpleResource<GoodsGroupRes> {
    public GoodsGroupResource(GoodsGroupRes res) {
        super(res);
    }
}
