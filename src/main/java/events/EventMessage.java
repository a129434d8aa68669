package events;

import java.util.HashMap;
import java.util.Map;

/** A message of one {@link EventType}, with the values that go with it by name. */
public class EventMessage {
    public final EventType type;
    private final Map<String, Object> values = new HashMap<>();

    public EventMessage(EventType type) {
        this.type = type;
    }

    public static EventMessage obtain(EventType type) {
        return new EventMessage(type);
    }

    public EventMessage put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }
}
