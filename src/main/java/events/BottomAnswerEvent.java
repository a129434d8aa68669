package events;

/**
 * Posted on the EventBus when the bottom bar shows the answer of a question; the question's
 * panel shows its solution.
 */
public class BottomAnswerEvent {

    public enum EventType {
        bottom_show_answer
    }

    public final EventType type;
    public String params;
    public long questionId;

    public BottomAnswerEvent(EventType type) {
        this.type = type;
    }

    public void setParams(String params, long questionId) {
        this.params = params;
        this.questionId = questionId;
    }
}
