package com.lorlanex.android.tiku.model;

import java.io.Serializable;
import java.util.List;

/**
 * A ten-thousand-people mock exam with its subject papers, as the mock subject list call answers
 * it; a paper travels to the brief and paper screens as the "mockExam" extra.
 */
public class TenThousandExamModel implements Serializable {
    public long id;
    public String mock_name;
    public String explanation;
    public String bonus;
    public List<MockExam> mock_subject_list;

    public static class MockExam implements Serializable {
        /** The subject's id within the mock (mockCategoryId of the apply call). */
        public long id;
        public long mock_exam_id;
        public long paper_id;
        public long course_id;
        public long category_id;
        public String category_name;
        public String alias;
        public long second_category;
        public String intro;
        public long mock_start_time;
        public long mock_end_time;
        /** 0 not applied, otherwise applied. */
        public int apply_status;
        public long mockApplyId;
        public Integer isResit;
        public Long answerTime;
        public Long userAnswerId;
    }
}
