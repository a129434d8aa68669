/*
 * Holds a report's share figures in public fields, filled by setters or directly, and serves them
 * to poster cards through the HomeContract getters, mostly one field each. Several names point at
 * the same field: the done count backs three getters, and the background image has two setters.
 * Strings start empty where a default is given and null elsewhere.
 */
package poster;

/** The figures of a report, filled in by the report screen, that its share poster cards show. */
public class PosterInfoBuilder implements HomeContract {
    /**
     * Starts as an empty string, so getExamName gives "" rather than null when it is never set.
     */
    public String categoryName = "";
    public String goodsInfo;
    /**
     * One count lies behind setTodayDoneCount, setPaperType, getPaperType, getQuestionCount and
     * getHeadlineNum. Setting it through either setter changes all three getters.
     */
    public int doneQuestionNum;
    public String accuracy = "";
    public String usedTime = "";
    public int knowledgeCount;
    public String backImg = "";
    public String inspiringPhrase = "";
    /**
     * submitTime, paperScore and userScore have no default and read as null until set.
     */
    public String submitTime;
    public int wrongCount;
    public int correctCount;
    /**
     * hasScore returns this flag, which stays false until setIsPaper(true) is called.
     */
    public boolean isPaper;
    /**
     * getTotalScore reads paperScore, while getScore reads userScore.
     */
    public String paperScore;
    public String userScore;
    public String paperTitle;
    public int reportType;
    /**
     * Has a getter but no setter, so it is filled by assigning the public field.
     */
    public int studyTotalDays;
    /** The exam's name and the number of questions of the exercise (the daily practice's names). */
    public String appCategory;
    public int questionTotal;

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setTodayDoneCount(int count) {
        this.doneQuestionNum = count;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    public void setKnowledgeCount(int knowledgeCount) {
        this.knowledgeCount = knowledgeCount;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public void setInspiringPhrase(String inspiringPhrase) {
        this.inspiringPhrase = inspiringPhrase;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public void setIsPaper(boolean isPaper) {
        this.isPaper = isPaper;
    }

    public void setPaperScore(String paperScore) {
        this.paperScore = paperScore;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    /** The done count under the report's name for it. */
    public int getPaperType() {
        return doneQuestionNum;
    }

    public void setPaperType(int count) {
        this.doneQuestionNum = count;
    }

    public String getBackImage() {
        return backImg;
    }

    /**
     * Writes the same backImg field as setBackImg, so whichever runs last wins.
     */
    public void setBackImage(String backImage) {
        this.backImg = backImage;
    }

    public void setPaperTitle(String paperTitle) {
        this.paperTitle = paperTitle;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getStudyTotalDays() {
        return studyTotalDays;
    }

    @Override
    public String getExamName() {
        return categoryName;
    }

    @Override
    public String getImageUrl() {
        return backImg;
    }

    @Override
    public String getHeadlineNum() {
        // The count as text: 12 gives "12", and a count never set gives "0".
        return String.valueOf(doneQuestionNum);
    }

    @Override
    public String getHeadlineValue() {
        return inspiringPhrase;
    }

    @Override
    public String getAccuracy() {
        return accuracy;
    }

    @Override
    public String getSpendTime() {
        return usedTime;
    }

    @Override
    public int getQuestionCount() {
        return doneQuestionNum;
    }

    @Override
    public int getKnowledgeNum() {
        return knowledgeCount;
    }

    /**
     * Right and wrong counts are separate fields set apart. Nothing here ties their sum to the
     * done count.
     */
    @Override
    public int getRightCount() {
        return correctCount;
    }

    @Override
    public int getWrongCount() {
        return wrongCount;
    }

    @Override
    public String getSubmitTime() {
        return submitTime;
    }

    @Override
    public boolean hasScore() {
        return isPaper;
    }

    @Override
    public String getScore() {
        return userScore;
    }

    @Override
    public String getTotalScore() {
        return paperScore;
    }
}
