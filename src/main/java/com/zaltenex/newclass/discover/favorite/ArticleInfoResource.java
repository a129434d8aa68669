package com.zaltenex.newclass.discover.favorite;

import com.bumptech.glide.load.resource.SimpleResource;
import com.velrono.data.server.discover.response.ArticleInfoRes;

/** A decoded article answer, as Glide keeps it. */
public class ArticleInfoResource extends SimpleResource<ArticleInfoRes> {

    public ArticleInfoResource(ArticleInfoRes data) {
        super(data);
    }
}
