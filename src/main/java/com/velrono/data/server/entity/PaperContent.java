package com.velrono.data.server.entity;

import java.util.List;

/** A paper: its settings and its questions in groups. */
public class PaperContent {
    public PaperInfo paper_info;
    public QuestionList question_list;

    public static class PaperInfo {
        public long id;
        public String name;
        public int type;
        public int answer_time;
        public String title;
        public long chapter_id;
        public PaperVideo video;
    }

    /** The video that explains a paper. */
    public static class PaperVideo {
        public String url;
        public String title;
    }

    public static class QuestionList {
        public List<QuestionGroup> group_list;

        public static class QuestionGroup {
            public String group_name;
            public List<Long> question_id_list;
            public List<GroupQuestion> questionList;
            /** Score of each topic of the group. */
            public double score;

            public Double getTopicScore(long questionId, long topicId) {
                return score;
            }
        }

        public static class GroupQuestion {
            public long id;
        }
    }
}
