package com.lorlanex.android.tiku.model.wrapper;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorlanex.android.tiku.model.Question;
import com.lorlanex.android.tiku.model.TopicAnswer;
import com.lorlanex.android.tiku.question.model.BaseQuestion;
import com.lorlanex.android.tiku.question.model.BaseQuestionWrapper;
import com.lorlanex.android.tiku.question.model.BaseTopic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * A question as the answering screens hold it: the question, the user's answer to each of its
 * topics, and whether its answer is shown. A choice topic is right when exactly its right options
 * were chosen, half right when only some of them and no wrong one were.
 */
public class QuestionWrapper extends BaseWrapper implements BaseQuestionWrapper {

    public long questionId;
    public Question question;
    /** One answer per topic, in topic order. */
    public List<Answer> answers;
    /** Graded answers by topic id, built when the answer is shown. */
    public HashMap<Long, TopicAnswer> topicAnswers;
    /** The paper group the question stands in, or null outside papers. */
    public PaperContent.Group group;
    public String titleName;
    public int type;
    public int startTopicIndex;
    public int topicTotalCount;
    /** The index of the group header before this question, in a paper's pager. */
    public int groupIndex;
    /** The site's figures by topic id, once loaded. */
    public java.util.Map<Long, com.lorlanex.android.tiku.model.UserQuestionAnswerStatistics> statistics;
    /** Whether the question shows how the user's answer went once answered. */
    public boolean isShowUserAnswerResult = true;

    private int isShowAnswer;
    private boolean autoShowAnswer;
    private boolean autoSwitch;
    private boolean showSolutionMode;
    private boolean paperExercise;
    private int paperTextAnalyseConfig;
    private int wrapperType;

    public static class Answer implements Parcelable {
        public long questionId;
        public long topicId;
        public int qtype;
        public int questionIndex;
        public List<String> optionAnswers;
        public String[] blankAnswers;
        public double questionScore;
        /** The score the user's answer got (a case answer page's total). */
        public float score;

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
            score = in.readFloat();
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
            dest.writeFloat(score);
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

    public QuestionWrapper() {
    }

    /** What a case answer page is handed in its arguments: the question and the answers. */
    protected QuestionWrapper(Parcel in) {
        questionId = in.readLong();
        question = in.readParcelable(Question.class.getClassLoader());
        answers = in.createTypedArrayList(Answer.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(questionId);
        dest.writeParcelable(question, flags);
        dest.writeTypedList(answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionWrapper> CREATOR = new Creator<QuestionWrapper>() {
        @Override
        public QuestionWrapper createFromParcel(Parcel in) {
            return new QuestionWrapper(in);
        }

        @Override
        public QuestionWrapper[] newArray(int size) {
            return new QuestionWrapper[size];
        }
    };

    @Override
    public BaseQuestion getBaseQuestion() {
        return question;
    }

    @Override
    public BaseTopic getTopicByIndex(int index) {
        return index >= 0 && index < getTopicListSize() ? question.topic_list.get(index) : null;
    }

    @Override
    public BaseTopic getFirstTopic() {
        return getTopicByIndex(0);
    }

    @Override
    public int getTopicListSize() {
        return question == null || question.topic_list == null ? 0 : question.topic_list.size();
    }

    /** Shows the result as soon as the question is answered (the screen's setting). */
    public boolean isAutoShowAnswer() {
        return autoShowAnswer;
    }

    public void setAutoShowAnswer(boolean autoShowAnswer) {
        this.autoShowAnswer = autoShowAnswer;
    }

    /** Goes on to the next question once a choice question is answered right. */
    public boolean isAutoSwitch() {
        return autoSwitch;
    }

    public void setAutoSwitch(boolean autoSwitch) {
        this.autoSwitch = autoSwitch;
    }

    /** Shown as a solution: answers, results and analysis at once. */
    public boolean isShowSolutionMode() {
        return showSolutionMode;
    }

    public void setShowSolutionMode(boolean showSolutionMode) {
        this.showSolutionMode = showSolutionMode;
    }

    /** Part of a paper being sat. */
    public boolean isPaperExercise() {
        return paperExercise;
    }

    public void setPaperExercise(boolean paperExercise) {
        this.paperExercise = paperExercise;
    }

    /** The paper's setting for the analysis of text answers. */
    public int getPaperTextAnalyseConfig() {
        return paperTextAnalyseConfig;
    }

    public void setPaperTextAnalyseConfig(int paperTextAnalyseConfig) {
        this.paperTextAnalyseConfig = paperTextAnalyseConfig;
    }

    /** 1 for a question shown on its own (no pager of answers). */
    public int getWrapperType() {
        return wrapperType;
    }

    public void setWrapperType(int wrapperType) {
        this.wrapperType = wrapperType;
    }

    /** What a recreated question screen keeps of this question. */
    public QuestionStoreState getQuestionStoreState() {
        return new QuestionStoreState(questionId, isFinish(), answers);
    }

    public boolean isShowAnswer() {
        return isShowAnswer == 1;
    }

    public void setIsShowAnswer(int isShowAnswer) {
        this.isShowAnswer = isShowAnswer;
    }

    /** Whether any topic was answered. */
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

    /** Whether every topic was answered. */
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

    public boolean isRight() {
        if (!isFinish()) {
            return false;
        }
        for (int i = 0; i < answers.size(); i++) {
            Set<String> right = rightOptions(i);
            // A topic without right options (a blank or a written answer) is not checked here.
            if (right.isEmpty() || !chosen(answers.get(i)).equals(right)) {
                return false;
            }
        }
        return true;
    }

    public boolean isHalfRight() {
        if (!isFinish() || isRight()) {
            return false;
        }
        for (int i = 0; i < answers.size(); i++) {
            Set<String> right = rightOptions(i);
            if (right.isEmpty() || !right.containsAll(chosen(answers.get(i)))) {
                return false;
            }
        }
        return true;
    }

    /** Forgets the answers, keeping one empty answer per topic. */
    public void reset() {
        if (answers != null) {
            for (Answer answer : answers) {
                answer.optionAnswers = new ArrayList<>();
                if (answer.blankAnswers != null) {
                    Arrays.fill(answer.blankAnswers, null);
                }
            }
        }
        topicAnswers = null;
    }

    private static Set<String> chosen(Answer answer) {
        return answer.optionAnswers == null ? new TreeSet<>() : new TreeSet<>(answer.optionAnswers);
    }

    private Set<String> rightOptions(int topicIndex) {
        Set<String> right = new TreeSet<>();
        if (question != null && question.topic_list != null && topicIndex < question.topic_list.size()) {
            String option = question.topic_list.get(topicIndex).answer_option;
            if (option != null) {
                for (String part : option.split(",")) {
                    if (!part.trim().isEmpty()) {
                        right.add(part.trim());
                    }
                }
            }
        }
        return right;
    }
}
