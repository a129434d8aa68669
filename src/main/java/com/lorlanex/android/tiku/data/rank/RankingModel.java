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

        /** The challenge rankings (5: challenge, 6: PK) fill the screen over their background. */
        public static boolean isSupportFullScreen(int type) {
            return type == 5 || type == 6;
        }

        /** The title of a ranking type: 1 chapter practice, 2 past papers, 5 challenge, 6 PK. */
        public static String getTitleText(int type) {
            switch (type) {
                case 1:
                    return "刷题排行榜";
                case 2:
                    return "真题排行榜";
                case 5:
                    return "挑战排行榜";
                case 6:
                    return "PK排行榜";
                default:
                    return "排行榜";
            }
        }
    }
}
