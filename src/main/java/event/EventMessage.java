package event;

/** An event posted on the EventBus; subscribers switch on its type. */
public class EventMessage {
    public final EventType type;

    public EventMessage(EventType type) {
        this.type = type;
    }
}
