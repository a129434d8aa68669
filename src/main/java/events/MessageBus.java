package events;

import de.greenrobot.event.EventBus;

/** The platform's message bus: the app's EventBus, where the platform messages' subscribers listen. */
public class MessageBus {

    private static final MessageBus DEFAULT = new MessageBus();

    public static MessageBus getDefault() {
        return DEFAULT;
    }

    public void post(Object message) {
        EventBus.getDefault().post(message);
    }
}
