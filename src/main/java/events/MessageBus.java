package events;

import de.greenrobot.event.EventBus;

/** The platform's message bus: the app's EventBus, where the platform messages' subscribers listen. */
public class MessageBus {

    private static final MessageBus DEFAULT = new MessageBus();

    public static MessageBus getDefault() {
        return DEFAULT;
    }

    /** Whether the subscriber is not registered yet. */
    public boolean canRegister(Object subscriber) {
        return !EventBus.getDefault().isRegistered(subscriber);
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object message) {
        EventBus.getDefault().post(message);
    }
}
