/*
 * Final step of the pintuan path in DetailInfoMapper: once the detail response, both pintuan
 * responses and the HTML string have arrived, it fills the shared bundle and returns it.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import io.reactivex.functions.Function4;

import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanGroupRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;

import model.GoodsDetailBundle;

/**
 * Create the final data model combining the detail response with pintuan extras.
 */
class DetailCombiner implements Function4<GoodsGroupDetailRes, GoodsPintuanChildGoodsRes,
        GoodsPintuanGroupRes, String, GoodsDetailBundle> {
    final DetailInfoMapper mapper;
    final GoodsDetailBundle bundle;

    DetailCombiner(DetailInfoMapper mapper, GoodsDetailBundle bundle) {
        this.mapper = mapper;
        this.bundle = bundle;
    }

    @Override
    public GoodsDetailBundle apply(GoodsGroupDetailRes goodsGroupDetailRes,
                               GoodsPintuanChildGoodsRes pintuanChildGoodsRes,
                               GoodsPintuanGroupRes pintuanGroupRes,
                               String html
    ) {
        // An unsuccessful child-goods response leaves pinTuanInfo unset and records an error
        // message on the bundle, while an unsuccessful group response is passed over silently.
        if (pintuanChildGoodsRes.isSuccessful()) {
            bundle.pinTuanInfo = pintuanChildGoodsRes.data;
        } else {
            bundle.errorMessage = "发起拼团商品加载失败，请重新进入页面或者提交意见反馈";
        }

        if (pintuanGroupRes.isSuccessful()) {
            bundle.pinTuanGroupInfo = pintuanGroupRes.getData();
        }

        // goodsDetail is set in every case; the observer in CourseTableTab uses it to tell success
        // from error.
        bundle.goodsDetail = goodsGroupDetailRes.data;

        return bundle;
    }
}
