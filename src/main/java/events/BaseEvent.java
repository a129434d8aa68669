package events;

import java.util.HashMap;
import java.util.Map;

/**
 * An EventBus event that carries named extras besides its own fields.
 */
public class BaseEvent {

    private final Map<String, Object> extras = new HashMap<>();

    public BaseEvent put(String key, Object value) {
        extras.put(key, value);
        return this;
    }

    public Object get(String key) {
        return extras.get(key);
    }

    public BaseEvent putExtra(String key, Object value) {
        return put(key, value);
    }

    public Object getParam(String key) {
        return get(key);
    }
}
