/*
 * Response pairing the user's own ranking entry with the list of leading entries of a ranking.
 */
package com.lorlanex.android.tiku.data.rank;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class RankListRes extends BaseRes {
    public DataBean data;

    public static class DataBean {
        public RankingModel.RankingBean userRank;
        public List<RankingModel.RankingBean> rankList;
    }
}
