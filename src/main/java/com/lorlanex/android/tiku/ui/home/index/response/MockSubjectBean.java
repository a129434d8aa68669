package com.lorlanex.android.tiku.ui.home.index.response;

/** A subject of the mock exam on the practice home: its exam window (ms) and whether it is in the resit period. */
public class MockSubjectBean {
    public long id;
    public boolean isResitApply;
    public long mockStartTime;
    public long mockEndTime;
    public long paperId;

    /** The subject as the mock exam screens take it (resit period marked). */
    public com.lorlanex.android.tiku.model.TenThousandExamModel.MockExam toMockExam() {
        com.lorlanex.android.tiku.model.TenThousandExamModel.MockExam exam = new com.lorlanex.android.tiku.model.TenThousandExamModel.MockExam();
        exam.id = id;
        exam.paper_id = paperId;
        exam.mock_start_time = mockStartTime;
        exam.mock_end_time = mockEndTime;
        exam.isResit = isResitApply ? 1 : 0;
        return exam;
    }
}
