package events;

/**
 * Posted on the EventBus when the day/night theme changes; themed screens reapply their theme.
 */
public class ThemeChangeEvent {

    public enum ThemeChangeEventType {
        CHANGETHEME
    }

    public final ThemeChangeEventType type;

    public ThemeChangeEvent(ThemeChangeEventType type) {
        this.type = type;
    }
}
