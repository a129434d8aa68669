package com.lorlanex.android.tiku.model;

import java.io.Serializable;
import java.util.List;

/** The nationwide ("ten thousand people") mock exams of a category. */
public class TenThousandExamModel implements Serializable {

    public long id;
    public String mock_name;
    public String explanation;
    public String bonus;
    public List<MockExam> mock_subject_list;

    /** One subject's mock exam: its paper, its exam window and the user's sitting of it. */
    public static class MockExam implements Serializable {
        public long id;
        public long mock_exam_id;
        public long category_id;
        public long second_category;
        public long course_id;
        public long paper_id;
        public long mock_start_time;
        public long mock_end_time;
        public long mockApplyId;
        /** 1 when this sitting is a resit. */
        public Integer isResit;
        /** Seconds the user took, set on submitting. */
        public Long answerTime;
        public long userAnswerId;
    }
}
