package com.lorlanex.android.tiku.ui.home.index.response;

import com.lorlanex.android.platform.server.BaseRes;

/**
 * The user's chapter-exercise statistics of a book: totals, right rate, the last practice and
 * where it stopped (tikuLastChapterExercise, null when the user has not practised yet).
 */
public class UserLastChapterExerciseRes extends BaseRes {
    public DataBean data;

    public static class DataBean {
        public int questionTotal;
        public int userDoneQuestionTotal;
        public int userWrongQuestionTotal;
        public int bookItemRightRate;
        /** 1 when wrong questions were added since the user last looked. */
        private int hasNewWrongQuestion;
        private boolean isRedo;
        public String lastPracticeTitle;
        public int lastPracticeRightRate;
        public int lastPracticeDoneTotal;
        public int lastPracticeQuestionTotal;
        public int lastPracticeUseMinuteTime;
        public TikuLastChapterExercise tikuLastChapterExercise;

        public boolean hasNewWrongQuestion() {
            return hasNewWrongQuestion == 1;
        }

        public void setHasNewWrongQuestion(int hasNewWrongQuestion) {
            this.hasNewWrongQuestion = hasNewWrongQuestion;
        }

        public boolean isRedo() {
            return isRedo;
        }

        /** Where the last chapter exercise stopped. */
        public static class TikuLastChapterExercise {
            public long bookId;
            public long boxId;
            public long chapterId;
            public String chapterName;
            public long sectionId;
            public String sectionName;
            public long knowledgeId;
            public String knowledgeName;
            public long objId;
            public int objType;
        }
    }
}
