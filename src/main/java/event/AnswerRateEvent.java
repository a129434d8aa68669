package event;

import java.util.List;

/**
 * How an in-class question went: the user's answer, the right one, and of total answers in the
 * room how many were right.
 */
public class AnswerRateEvent {
    public final long questionId;
    public final List<String> userAnswer;
    public final List<String> rightAnswer;
    public final int right;
    public final int total;
    public final boolean showAnalysis;

    public AnswerRateEvent(long questionId, List<String> userAnswer, List<String> rightAnswer, int right, int total,
                           boolean showAnalysis) {
        this.questionId = questionId;
        this.userAnswer = userAnswer;
        this.rightAnswer = rightAnswer;
        this.right = right;
        this.total = total;
        this.showAnalysis = showAnalysis;
    }
}
