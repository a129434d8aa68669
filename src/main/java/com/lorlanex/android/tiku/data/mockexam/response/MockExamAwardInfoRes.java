/*
 * Response carrying a mock's award text; both data and mockAward stay null until filled.
 */
package com.lorlanex.android.tiku.data.mockexam.response;

import com.lorlanex.android.platform.server.BaseRes;

public class MockExamAwardInfoRes extends BaseRes {

    public DataBean data;

    public static class DataBean {
        private String mockAward;

        public String getMockAward() {
            return mockAward;
        }
    }
}
