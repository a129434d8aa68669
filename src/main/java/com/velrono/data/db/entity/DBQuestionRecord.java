/*
 * Holds one saved exercise state as a plain bean; QuestionRecordDaoImpl stores the whole object as
 * Gson JSON in QUESTION_RECORD and rebuilds it on read. Every field is boxed, so any of them can
 * be null after reading JSON that lacks it.
 */
package com.velrono.data.db.entity;

/** The state of a paper or exercise the user left unfinished, kept to resume it. */
public class DBQuestionRecord {
    private Long id;
    private Long userId;
    private Integer source;
    private Long practiceTime;
    /**
     * QuestionRecordDaoImpl puts this value, or 0 when it is null, in front of the row key, so
     * changing it moves the record to a different key.
     */
    private Integer paperType;
    private Long paperId;
    private Long questionId;
    private String recordKey;
    private String recordJson;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Long getPracticeTime() {
        return practiceTime;
    }

    public void setPracticeTime(Long practiceTime) {
        this.practiceTime = practiceTime;
    }

    public Integer getPaperType() {
        return paperType;
    }

    public void setPaperType(Integer paperType) {
        this.paperType = paperType;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    public Long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Long questionId) {
        this.questionId = questionId;
    }

    public String getRecordKey() {
        return recordKey;
    }

    public void setRecordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    public String getRecordJson() {
        return recordJson;
    }

    public void setRecordJson(String recordJson) {
        this.recordJson = recordJson;
    }

    /**
     * Gives 0 in place of a null practiceTime, so null gives 0 and 1500 gives 1500, letting
     * callers do arithmetic without unboxing null.
     */
    public long getSafePracticeTime() {
        return practiceTime == null ? 0 : practiceTime;
    }

}
