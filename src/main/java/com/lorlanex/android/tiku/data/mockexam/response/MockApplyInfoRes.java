package com.lorlanex.android.tiku.data.mockexam.response;

import com.lorlanex.android.platform.server.BaseRes;

public class MockApplyInfoRes extends BaseRes {

    public DataBean data;

    /** The mock subject an answered paper was sat for, and the application. */
    public static class DataBean {
        public int categoryId;
        public long mockId;
        public long mockApplyId;
    }
}
