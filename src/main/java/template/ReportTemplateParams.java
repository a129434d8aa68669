/*
 * Immutable holder of the values a share poster's text is filled from. The constructor takes them
 * all in one fixed order, and each getter returns its field exactly as given.
 */
package template;

/**
 * The values a share poster's text template is filled with (ReportTemplateHelper), in the order
 * the report and solution screens give them.
 */
public class ReportTemplateParams {

    private final String examFullName;
    private final String examShortName;
    /**
     * Primitive int, so it always has a value (zero if the caller has none), unlike the reference
     * fields, which may be null.
     */
    private final int questionNum;
    /**
     * Held as text rather than a number, so it goes into the template exactly as the caller wrote
     * it.
     */
    private final String accuracy;
    private final String practiceTime;
    private final String knowledgeName;
    private final String answer;
    private final String questionKnowledge;
    private final String paperScore;
    /**
     * Boxed Integer, so it can be null when no check-in count is given, and unboxing it to int
     * would then throw.
     */
    private final Integer checkInDays;

    /**
     * The arguments are positional and most are Strings, so swapping two of them still compiles
     * but fills the wrong template slots.
     */
    public ReportTemplateParams(String examFullName, String examShortName, int questionNum, String accuracy,
                                String practiceTime, String knowledgeName, String answer, String questionKnowledge,
                                String paperScore, Integer checkInDays) {
        this.examFullName = examFullName;
        this.examShortName = examShortName;
        this.questionNum = questionNum;
        this.accuracy = accuracy;
        this.practiceTime = practiceTime;
        this.knowledgeName = knowledgeName;
        this.answer = answer;
        this.questionKnowledge = questionKnowledge;
        this.paperScore = paperScore;
        this.checkInDays = checkInDays;
    }

    public String getExamFullName() {
        return examFullName;
    }

    public String getExamShortName() {
        return examShortName;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getPracticeTime() {
        return practiceTime;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestionKnowledge() {
        return questionKnowledge;
    }

    public String getPaperScore() {
        return paperScore;
    }

    public Integer getCheckInDays() {
        return checkInDays;
    }
}
