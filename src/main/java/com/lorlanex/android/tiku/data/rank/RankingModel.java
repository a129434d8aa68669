package com.lorlanex.android.tiku.data.rank;

import java.util.ArrayList;
import java.util.List;

/** A ranking of a category: the user's own place and the leading users. */
public class RankingModel {
    public RankingBean userRank;
    public List<RankingBean> rankingBeanList = new ArrayList<>();

    public static class RankingBean {
        public long uid;
        public String name;
        public String headImg;
        /** Place in the ranking, 1 the first; 0 not ranked. */
        public int rank;
        /** Questions answered right. */
        public int count;
        public int type;

        public void setName(String name) {
            this.name = name;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }
    }
}
