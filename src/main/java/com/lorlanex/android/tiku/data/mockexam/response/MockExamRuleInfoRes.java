/*
 * Response carrying a mock's award rules text; data stays null until filled.
 */
package com.lorlanex.android.tiku.data.mockexam.response;

import com.lorlanex.android.platform.server.BaseRes;

public class MockExamRuleInfoRes extends BaseRes {

    public DataBean data;

    public static class DataBean {
        private String awardRules;

        public String getAwardRules() {
            return awardRules;
        }
    }
}
