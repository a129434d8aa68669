package events;

/** The explained-goods card was shown or hidden. */
public class ExplainCardVisibleEvent {
    public final boolean visible;

    public ExplainCardVisibleEvent(boolean visible) {
        this.visible = visible;
    }
}
