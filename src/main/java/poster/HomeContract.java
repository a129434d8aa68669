package poster;

/** What a share poster card of a report shows. */
public interface HomeContract {
    String getExamName();

    String getImageUrl();

    String getHeadlineNum();

    String getHeadlineValue();

    String getAccuracy();

    String getSpendTime();

    int getQuestionCount();

    int getKnowledgeNum();

    int getRightCount();

    int getWrongCount();

    String getSubmitTime();

    /** A paper has a score; an exercise has none. */
    boolean hasScore();

    String getScore();

    String getTotalScore();
}
