package com.zaltenex.newclass.mall.goodsdetail.util;

import com.yy.android.educommon.log.Logger;

/** The goods a user has looked at, for the statistics: written to the log. */
public class GoodsBrowseRecorder {
    public void recordGoods(int goodsId) {
        Logger.info(this, "browse goods " + goodsId);
    }
}
