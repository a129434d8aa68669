/*
 * Glide model loader for String models that start with "goods:". It builds a GoodsGroupDataFetcher
 * for the id after the colon. The factory creates a new loader on each build. Each loader's cache
 * keys carry a timestamp prefix fixed when that loader is created.
 */
package com.lorlanex.android.examchannel.loader.goods;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class GoodsModelLoader implements ModelLoader<String, String> {


    /**
     * Computed once per loader instance. Because it is part of every cache key, entries cached
     * under a loader with a different prefix are not matched.
     */
    private final String cacheKeyPrefix = app.util3.TimestampFormatter.formatTimestamp();

    // Models have the form "goods:<goodsGroupId>"
    @Override
    public LoadData<String> buildLoadData(String model, int width, int height, Options options) {
        // For "goods:123", strings[1] is "123". A non-numeric id throws NumberFormatException from
        // parseLong, and a model with no colon fails on the index.
        String[] strings = model.split(":");
        return new LoadData<>(
                new ObjectKey(cacheKeyPrefix + ":" + model),
                new GoodsGroupDataFetcher(Long.parseLong(strings[1])));
    }

    @Override
    public boolean handles(String s) {
        return s.startsWith("goods:");
    }

    public static class GoodsModelLoaderFactory implements ModelLoaderFactory<String, String> {
        @Override
        public ModelLoader<String, String> build(MultiModelLoaderFactory multiFactory) {
            return new GoodsModelLoader();
        }

        @Override
        public void teardown() {

        }
    }
}
