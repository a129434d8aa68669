/*
 * Reduces a decoded GoodsGroupRes to its first GoodsGroupListBean. Before handing the bean on, it
 * fills in the second-category name from the exam helper.
 */
package com.lorlanex.android.examchannel.loader.goods;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.velrono.data.server.response.GoodsGroupRes;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import session.UserSession;

public class GoodsGroupTranscoder implements ResourceTranscoder<GoodsGroupRes, GoodsGroupListBean> {

    @Override
    @Nullable
    public Resource<GoodsGroupListBean> transcode(
            @NonNull Resource<GoodsGroupRes> toTranscode,
            @NonNull Options options) {
        // A null or empty list yields null instead of a resource.
        if (toTranscode.get().data != null && toTranscode.get().data.size() > 0) {
            GoodsGroupListBean firstGoods = toTranscode.get().data.get(0);
            // The name is looked up at transcode time, so it comes from the helper's current
            // categories rather than from the cached JSON.
            firstGoods.setSecondCategoryName(UserSession.getExamHelper().getCategoryName(firstGoods.getSecondCategory()));
            return new com.bumptech.glide.load.resource.SimpleResource<>(firstGoods);
        } else {
            return null;
        }
    }
}
