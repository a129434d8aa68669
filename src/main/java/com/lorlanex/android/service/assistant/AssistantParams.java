package com.lorlanex.android.service.assistant;

import java.io.Serializable;

/**
 * What the study assistant is opened with from a question: the exam and subject, the question and
 * its topic, where it was opened from and the user's remaining questions to ask.
 */
public class AssistantParams implements Serializable {

    private int categoryId;
    private long questionId;
    private String sceneCode;
    private int secondCategoryId;
    private long topicId;
    private long sourceId;
    private int entryType;
    private int answerNum;
    private boolean directOpen;
    private boolean fromQuestion;

    public AssistantParams(int categoryId, long questionId, String sceneCode) {
        this.categoryId = categoryId;
        this.questionId = questionId;
        this.sceneCode = sceneCode;
    }

    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }
    public long getQuestionId() { return questionId; }
    public void setQuestionId(long questionId) { this.questionId = questionId; }
    public String getSceneCode() { return sceneCode; }
    public void setSceneCode(String sceneCode) { this.sceneCode = sceneCode; }
    public int getSecondCategoryId() { return secondCategoryId; }
    public void setSecondCategoryId(int secondCategoryId) { this.secondCategoryId = secondCategoryId; }
    public long getTopicId() { return topicId; }
    public void setTopicId(long topicId) { this.topicId = topicId; }
    public long getSourceId() { return sourceId; }
    public void setSourceId(long sourceId) { this.sourceId = sourceId; }
    public int getEntryType() { return entryType; }
    public void setEntryType(int entryType) { this.entryType = entryType; }
    public int getAnswerNum() { return answerNum; }
    public void setAnswerNum(int answerNum) { this.answerNum = answerNum; }
    public boolean isDirectOpen() { return directOpen; }
    public void setDirectOpen(boolean directOpen) { this.directOpen = directOpen; }
    public boolean isFromQuestion() { return fromQuestion; }
    public void setFromQuestion(boolean fromQuestion) { this.fromQuestion = fromQuestion; }

    @Override
    public String toString() {
        return "AssistantParams{categoryId=" + categoryId + ", secondCategoryId=" + secondCategoryId
                + ", questionId=" + questionId + ", topicId=" + topicId + ", sceneCode=" + sceneCode + '}';
    }
}
