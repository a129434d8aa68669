package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The study plan's tasks of one stage or one study method, each done or not by the user. */
public class CSProReportStudyMethodDetailResponse extends BaseRes {

    public List<StudyTask> data;

    public static class StudyTask {
        public long taskId;
        public String taskName;
        public int stageId;
        public String stageName;
        public int studyMethodId;
        public String studyMethodName;
        /** ReportType.StudyStatus's value: 1 done, 0 not yet. */
        public int isComplete;
    }
}
