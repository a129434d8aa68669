package com.lorlanex.android.tiku.data.mockexam.response;

import com.lorlanex.android.platform.server.BaseRes;

public class MockCoverInfoRes extends BaseRes {

    public DataBean data;

    /**
     * The mock the page shows: its name, times, how many applied, the area chosen and what goes
     * with it (a goods group, live lessons).
     */
    public static class DataBean {
        public long id;
        public String mockName;
        public int totalApply;
        public long beginTime;
        public long endTime;
        public long goodsGroupId;
        public int areaId;
        public String areaName;
        private String firstLiveLessonId;

        public String getFirstLiveLessonId() {
            return firstLiveLessonId;
        }
    }
}
