package com.lorlanex.android.tiku.storage;

import com.lorlanex.android.tiku.model.TenThousandExamModel;

import java.util.ArrayList;
import java.util.List;

/** The mock exams that the user has submitted on this device (kept by MockExamSp). */
public class MockExamStore {

    public List<ExamItem> exams = new ArrayList<>();

    /** Whether the exam of this subject and paper is among the submitted ones. */
    public boolean hasExam(TenThousandExamModel.MockExam exam) {
        for (ExamItem item : exams) {
            if (item.id == exam.id && item.secondCategory == exam.second_category && item.paperId == exam.paper_id) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSubmitted(TenThousandExamModel.MockExam exam) {
        return hasExam(exam);
    }

    public static class ExamItem {
        public long id;
        public long secondCategory;
        public long paperId;
    }
}
