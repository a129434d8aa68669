package com.lorlanex.android.platform;

/** A platform message under its key, posted on {@link events.MessageBus}: an {@link AppMessage}. */
public class EventMessage extends AppMessage {

    private EventMessage(String key, Object value) {
        super(key, value);
    }

    public static EventMessage create(String key, Object value) {
        return new EventMessage(key, value);
    }
}
