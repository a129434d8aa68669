package events;

/** Posted when a payment ends; the screens that show what the user owns reload on success. */
public class PayStatusEvent {

    public enum EventType {
        PAY_SUCCESS, WX_PAY_SUCCESS
    }

    public final EventType type;

    public PayStatusEvent(EventType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PayStatusEvent{" + type + "}";
    }
}
