package com.lorlanex.android.tiku.model.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.TopicAnswer;
import com.lorlanex.android.tiku.storage.bean.Knowledge;

import java.util.List;
import java.util.Map;

/**
 * A question as a practice or paper screen shows it: the question, the user's answers to its
 * topics, the server's results per topic, and whether the answer is shown.
 */
public class QuestionWrapper {
    public long questionId;
    public Question question;
    /** The user's answers, one per topic, in topic order. */
    public List<Answer> answers;
    /** The server's results by topic id. */
    public Map<Long, TopicAnswer> topicAnswers;
    public List<Knowledge> knowledges;
    public PaperContent.Group group;
    /** 0 for a practice question; other values mark solution views. */
    public int type;
    public String titleName;
    /** Number of the first topic of this question among all topics of the exercise. */
    public int startTopicIndex;
    public int topicTotalCount;

    private int isShowAnswer;
    private boolean autoShowAnswer;
    private boolean paperExercise;
    private Object paperTextAnalyseConfig;

    public boolean isShowAnswer() {
        return isShowAnswer == 1;
    }

    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
    }

    public void setAutoShowAnswer(boolean autoShowAnswer) {
        this.autoShowAnswer = autoShowAnswer;
    }

    public boolean isAutoShowAnswer() {
        return autoShowAnswer;
    }

    public void setPaperExercise(boolean paperExercise) {
        this.paperExercise = paperExercise;
    }

    public boolean isPaperExercise() {
        return paperExercise;
    }

    public void setPaperTextAnalyseConfig(Object config) {
        this.paperTextAnalyseConfig = config;
    }

    public Object getPaperTextAnalyseConfig() {
        return paperTextAnalyseConfig;
    }

    /** Whether the user has answered any topic. */
    public boolean hasAnswers() {
        if (answers != null) {
            for (Answer answer : answers) {
                if (answer.isAnswered()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the user has answered every topic. */
    public boolean isFinish() {
        if (answers == null || answers.isEmpty()) {
            return false;
        }
        for (Answer answer : answers) {
            if (!answer.isAnswered()) {
                return false;
            }
        }
        return true;
    }

    /** Whether the server marked every topic right (is_right 1). */
    public boolean isRight() {
        return countRight() == topicCount() && topicCount() > 0;
    }

    /** Whether the server marked some topics right and some not. */
    public boolean isHalfRight() {
        int right = countRight();
        return right > 0 && right < topicCount();
    }

    private int topicCount() {
        return topicAnswers == null ? 0 : topicAnswers.size();
    }

    private int countRight() {
        int right = 0;
        if (topicAnswers != null) {
            for (TopicAnswer topicAnswer : topicAnswers.values()) {
                if (topicAnswer != null && topicAnswer.is_right == 1) {
                    right++;
                }
            }
        }
        return right;
    }

    /** Clears the user's answers and the shown answer, to practise the question again. */
    public void reset() {
        if (answers != null) {
            for (Answer answer : answers) {
                answer.optionAnswers = null;
                answer.blankAnswers = null;
            }
        }
        topicAnswers = null;
        isShowAnswer = 0;
    }

    /** The user's answer to one topic: chosen options, or the text of each blank. */
    public static class Answer implements Parcelable {
        public long questionId;
        public long topicId;
        public int qtype;
        public int questionIndex;
        public List<String> optionAnswers;
        public String[] blankAnswers;
        public double questionScore;

        public Answer() {
        }

        public void setQuestionScore(double questionScore) {
            this.questionScore = questionScore;
        }

        public boolean isAnswered() {
            if (optionAnswers != null && !optionAnswers.isEmpty()) {
                return true;
            }
            if (blankAnswers != null) {
                for (String blank : blankAnswers) {
                    if (blank != null && !blank.isEmpty()) {
                        return true;
                    }
                }
            }
            return false;
        }

        protected Answer(Parcel in) {
            questionId = in.readLong();
            topicId = in.readLong();
            qtype = in.readInt();
            questionIndex = in.readInt();
            optionAnswers = in.createStringArrayList();
            blankAnswers = in.createStringArray();
            questionScore = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(questionId);
            dest.writeLong(topicId);
            dest.writeInt(qtype);
            dest.writeInt(questionIndex);
            dest.writeStringList(optionAnswers);
            dest.writeStringArray(blankAnswers);
            dest.writeDouble(questionScore);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Answer> CREATOR = new Creator<Answer>() {
            @Override
            public Answer createFromParcel(Parcel in) {
                return new Answer(in);
            }

            @Override
            public Answer[] newArray(int size) {
                return new Answer[size];
            }
        };
    }
}
