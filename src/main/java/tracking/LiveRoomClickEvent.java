package tracking;

import com.zaltenex.edu.base.model.GoodsGroupInfoModel;

/**
 * A click in the live room, posted on the event bus for the room's click statistics: the event,
 * the page, the element and the title clicked, and the goods group clicked if any.
 */
public class LiveRoomClickEvent {
    public final String eventName;
    public final String pageName;
    public final String elementName;
    public final String title;
    public final GoodsGroupInfoModel goods;

    public LiveRoomClickEvent(String eventName, String pageName, String elementName, String title) {
        this(eventName, pageName, elementName, title, null);
    }

    public LiveRoomClickEvent(String eventName, String pageName, String elementName, String title, GoodsGroupInfoModel goods) {
        this.eventName = eventName;
        this.pageName = pageName;
        this.elementName = elementName;
        this.title = title;
        this.goods = goods;
    }
}
