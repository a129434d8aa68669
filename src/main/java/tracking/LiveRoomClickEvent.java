package tracking;

/**
 * A click in the live room, posted on the event bus for the room's click statistics: the event,
 * the page, the element and the title clicked.
 */
public class LiveRoomClickEvent {
    public final String eventName;
    public final String pageName;
    public final String elementName;
    public final String title;

    public LiveRoomClickEvent(String eventName, String pageName, String elementName, String title) {
        this.eventName = eventName;
        this.pageName = pageName;
        this.elementName = elementName;
        this.title = title;
    }
}
