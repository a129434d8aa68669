package com.zaltenex.newclass.mall.goodsdetail.model;

import android.util.Pair;

import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;

import java.util.HashMap;
import java.util.Map;

import model.GoodsDetailBundle;

/**
 * Keeps what the goods detail page loaded per goods group (its bundle and its relative info), so
 * that a recommended goods opened from the page shows again without loading.
 */
public class GoodsExtraModel {

    public interface Callback {
        void onResult(GoodsRelativeRes.GoodsRelativeInfo goodsRelative);
    }

    private final Map<Integer, GoodsDetailBundle> bundles = new HashMap<>();
    private final Map<Integer, GoodsRelativeRes.GoodsRelativeInfo> relativeInfos = new HashMap<>();

    /** Keeps the relative info that the server answered for the goods and hands it on. */
    public void processRelativeInfo(int goodsId, GoodsRelativeRes.GoodsRelativeInfo info, Callback callback) {
        relativeInfos.put(goodsId, info);
        callback.onResult(info);
    }

    /** Keeps the goods' bundle and hands on its relative info when it is already kept. */
    public void loadRelativeInfo(int goodsId, GoodsDetailBundle bundle, Callback callback) {
        bundles.put(goodsId, bundle);
        GoodsRelativeRes.GoodsRelativeInfo info = relativeInfos.get(goodsId);
        if (info != null) {
            callback.onResult(info);
        }
    }

    /** The goods' bundle and relative info, or null when its bundle was never loaded. */
    public Pair<GoodsDetailBundle, GoodsRelativeRes.GoodsRelativeInfo> getCachedData(int goodsId) {
        GoodsDetailBundle bundle = bundles.get(goodsId);
        return bundle == null ? null : new Pair<>(bundle, relativeInfos.get(goodsId));
    }
}
