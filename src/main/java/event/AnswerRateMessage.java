package event;

/**
 * Posted on the event bus when an in-class question's answer rate is known.
 */
public class AnswerRateMessage {
    public final AnswerRateEvent event;

    public AnswerRateMessage(AnswerRateEvent event) {
        this.event = event;
    }
}
