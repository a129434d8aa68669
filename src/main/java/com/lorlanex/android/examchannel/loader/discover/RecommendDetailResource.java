package com.lorlanex.android.examchannel.loader.discover;

import com.bumptech.glide.load.resource.SimpleResource;
import com.velrono.data.server.mall.response.RecommendDetailRes;

/** A recommend detail decoded by Glide, from the server's reply or its disk-cached copy. */
public class RecommendDetailResource extends SimpleResource<RecommendDetailRes.DataBean> {
    public RecommendDetailResource(RecommendDetailRes.DataBean data) {
        super(data);
    }
}
