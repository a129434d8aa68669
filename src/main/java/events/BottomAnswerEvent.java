package events;

/**
 * Posted on the EventBus when the bottom bar shows the answer of a question (the question's panel
 * shows its solution), or when an option panel finishes a question.
 */
public class BottomAnswerEvent extends BaseEvent {

    public enum BottomAnswerEventType {
        bottom_show_answer, more_auto_show_answer, QUESTION_FINISH
    }

    public final BottomAnswerEventType type;
    public String params;
    public long questionId;

    public BottomAnswerEvent(BottomAnswerEventType type) {
        this.type = type;
    }

    public void setParams(String params, long questionId) {
        this.params = params;
        this.questionId = questionId;
        put("qId", questionId);
    }
}
