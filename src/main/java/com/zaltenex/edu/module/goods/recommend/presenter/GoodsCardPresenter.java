package com.zaltenex.edu.module.goods.recommend.presenter;

import java.util.HashMap;
import java.util.Map;

/**
 * What the room's goods cards show besides their goods: the goods group being explained now and
 * the selling point said for each goods group.
 */
public final class GoodsCardPresenter {
    /** The goods group the teacher is explaining; 0 for none. */
    public static int explainGoodsId;
    /** The goods group placed first in the panel's lists; 0 for none. */
    public static long topGroupId;
    public static final Map<Integer, String> sellPoints = new HashMap<>();

    private GoodsCardPresenter() {
    }
}
