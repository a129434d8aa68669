/*
 * Stand-in for the video-player library PlayerBase (not served): the covers of a video view by
 * key, and the values they share; a value listener hears the updates of the keys it filters.
 */
package playerbase.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps covers by key in insertion order and one shared value store; adding binds the cover before
 * telling the change listener, removing tells it before unbinding. A put stores the value, then
 * calls each listener once for every one of its filter keys that equals the key, going over a copy
 * of the listener list; the boolean and float getters give false or the default for a missing key
 * or a value of another type.
 */
public class BaseReceiverGroup {

    public interface ValueListener {
        String[] getFilterKeys();

        void onValueUpdate(String key, Object value);
    }

    /** Listens for covers added to and removed from the group (the video view does). */
    public interface OnCoverChangeListener {
        void onCoverAdded(String key, BaseCover cover);

        void onCoverRemoved(String key, BaseCover cover);
    }

    public static class Values {
        private final Map<String, Object> values = new HashMap<>();
        private final List<ValueListener> listeners = new ArrayList<>();

        public void addListener(ValueListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeListener(ValueListener listener) {
            listeners.remove(listener);
        }

        public void put(String key, Object value) {
            values.put(key, value);
            for (ValueListener listener : new ArrayList<>(listeners)) {
                for (String filter : listener.getFilterKeys()) {
                    if (filter.equals(key)) {
                        listener.onValueUpdate(key, value);
                    }
                }
            }
        }

        public void putBoolean(String key, boolean value) {
            put(key, value);
        }

        public void putInt(String key, int value) {
            put(key, value);
        }

        public void putFloat(String key, float value) {
            put(key, value);
        }

        public void putString(String key, String value) {
            put(key, value);
        }

        public Object get(String key) {
            return values.get(key);
        }

        public boolean getBoolean(String key) {
            Object value = values.get(key);
            return value instanceof Boolean && (Boolean) value;
        }

        public float getFloat(String key, float defaultValue) {
            Object value = values.get(key);
            return value instanceof Float ? (Float) value : defaultValue;
        }
    }

    private final Map<String, BaseCover> covers = new LinkedHashMap<>();
    private final Values values = new Values();
    private OnCoverChangeListener coverChangeListener;

    public Values getValues() {
        return values;
    }

    public void setOnCoverChangeListener(OnCoverChangeListener listener) {
        this.coverChangeListener = listener;
    }

    public void addCover(String key, BaseCover cover) {
        covers.put(key, cover);
        cover.bind(this, key);
        if (coverChangeListener != null) {
            coverChangeListener.onCoverAdded(key, cover);
        }
    }

    public void removeCover(String key) {
        BaseCover cover = covers.remove(key);
        if (cover != null) {
            if (coverChangeListener != null) {
                coverChangeListener.onCoverRemoved(key, cover);
            }
            cover.unbind();
        }
    }

    public BaseCover getCover(String key) {
        return covers.get(key);
    }

    public List<BaseCover> getCovers() {
        return new ArrayList<>(covers.values());
    }
}
