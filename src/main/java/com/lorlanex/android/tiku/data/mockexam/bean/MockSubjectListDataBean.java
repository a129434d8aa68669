package com.lorlanex.android.tiku.data.mockexam.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A mock exam with its subject papers, as the mock's page and the user's mock list show it.
 */
public class MockSubjectListDataBean {
    private long id;
    @SerializedName("mock_name")
    private String mockName;
    @SerializedName("mock_subject_list")
    private List<MockSubjectListBean> mockSubjectList;

    public long getId() {
        return id;
    }

    public String getMockName() {
        return mockName;
    }

    public List<MockSubjectListBean> getMockSubjectList() {
        return mockSubjectList;
    }

    /**
     * A subject paper of a mock: when it is sat and whether the user applied for it.
     */
    public static class MockSubjectListBean {
        public long id;
        @SerializedName("mock_exam_id")
        private long mockExamId;
        @SerializedName("paper_id")
        public long paperId;
        @SerializedName("category_id")
        private int categoryId;
        @SerializedName("category_name")
        public String categoryName;
        public String alias;
        @SerializedName("second_category")
        public int secondCategory;
        @SerializedName("mock_start_time")
        private long mockStartTime;
        @SerializedName("mock_end_time")
        private long mockEndTime;
        @SerializedName("apply_status")
        private int applyStatus;
        @SerializedName("total_apply")
        private int totalApply;
        private long mockApplyId;

        public long getMockExamId() {
            return mockExamId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public long getMockStartTime() {
            return mockStartTime;
        }

        public long getMockEndTime() {
            return mockEndTime;
        }

        public int getApplyStatus() {
            return applyStatus;
        }

        public void setApplyStatus(int applyStatus) {
            this.applyStatus = applyStatus;
        }

        public int getTotalApply() {
            return totalApply;
        }

        public void setTotalApply(int totalApply) {
            this.totalApply = totalApply;
        }

        public long getMockApplyId() {
            return mockApplyId;
        }

        public void setMockApplyId(long mockApplyId) {
            this.mockApplyId = mockApplyId;
        }

        /** Whether the page shows a time that still moves: the paper has not ended yet. */
        public boolean isNeedRefreshTime() {
            return System.currentTimeMillis() < mockEndTime;
        }
    }
}
