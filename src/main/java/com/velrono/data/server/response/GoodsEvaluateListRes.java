/*
 * Nests one EvaluateList in data, which pairs an int total with a commentList of EvaluateBean
 * entries; getData returns it unchanged.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class GoodsEvaluateListRes extends BaseRes {

    public EvaluateList data;

    public EvaluateList getData() {
        return data;
    }

    /** A page of a goods' evaluations. */
    public static class EvaluateList {
        public int total;
        public java.util.List<com.velrono.data.server.entity.EvaluateBean> commentList;
    }
}
