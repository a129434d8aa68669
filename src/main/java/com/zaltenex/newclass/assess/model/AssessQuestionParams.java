package com.zaltenex.newclass.assess.model;

/**
 * What an assessment question page is opened with: the assessment, its goods and subject, its
 * source, the answers the report was made from, and the mode (1 the answers' solutions, 2 answering again).
 */
public class AssessQuestionParams {

    private long assessId;
    private long goodsId;
    private long categoryId;
    private int sourceType;
    private String answerIdStr;
    private int answerMode;

    public void setAssessId(long assessId) {
        this.assessId = assessId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setAnswerIdStr(String answerIdStr) {
        this.answerIdStr = answerIdStr;
    }

    public void setAnswerMode(int answerMode) {
        this.answerMode = answerMode;
    }
}
