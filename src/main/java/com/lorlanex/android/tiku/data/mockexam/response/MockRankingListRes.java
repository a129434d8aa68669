package com.lorlanex.android.tiku.data.mockexam.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

public class MockRankingListRes extends BaseRes {

    public List<DataBean> data;

    /** A place of a mock's ranking: who and the total score over its subjects. */
    public static class DataBean {
        public String nickName;
        public double score;
    }
}
