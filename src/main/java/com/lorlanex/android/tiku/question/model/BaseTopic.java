package com.lorlanex.android.tiku.question.model;

import com.lorlanex.android.tiku.model.TopicAnswer;

/**
 * A topic (sub-question) as the case answer page reads it: its ids, type, the knowledge point it
 * tests (the follow-up exercise's), and the page's state on it.
 */
public abstract class BaseTopic {

    /** The knowledge point the topic tests, null when none. */
    public Integer knowledge_id;
    /** Further knowledge points, comma-separated, or null. */
    public String knowledge_id_list;

    private transient boolean openAnalyze;
    private transient boolean hasFromOneToOtherQuestion;
    private transient TopicAnswer userAnswer;

    public abstract long getTopicId();

    public abstract long getQuestionId();

    public abstract int getQType();

    public Integer getKnowledgeId() {
        return knowledge_id;
    }

    public String getKnowledgeIdList() {
        return knowledge_id_list;
    }

    public boolean isOpenAnalyze() {
        return openAnalyze;
    }

    public void setOpenAnalyze(boolean openAnalyze) {
        this.openAnalyze = openAnalyze;
    }

    /** Whether the follow-up exercise holds questions besides this one. */
    public boolean hasFromOneToOtherQuestion() {
        return hasFromOneToOtherQuestion;
    }

    public void setHasFromOneToOtherQuestion(boolean hasFromOneToOtherQuestion) {
        this.hasFromOneToOtherQuestion = hasFromOneToOtherQuestion;
    }

    public TopicAnswer getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(TopicAnswer userAnswer) {
        this.userAnswer = userAnswer;
    }
}
