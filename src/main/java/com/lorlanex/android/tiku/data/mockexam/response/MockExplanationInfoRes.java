/*
 * Response carrying a mock's explanation text; data stays null until filled.
 */
package com.lorlanex.android.tiku.data.mockexam.response;

import com.lorlanex.android.platform.server.BaseRes;

public class MockExplanationInfoRes extends BaseRes {

    public DataBean data;

    public static class DataBean {
        private String explanation;

        public String getExplanation() {
            return explanation;
        }
    }
}
