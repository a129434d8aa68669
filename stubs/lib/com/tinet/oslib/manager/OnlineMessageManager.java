// Stand-in for the customer service chat SDK (tinet): keeps the listeners of new messages; the chat
// service is not rebuilt, so they are never told of one.
package com.tinet.oslib.manager;

import com.tinet.oslib.listener.OnlineMessageListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OnlineMessageManager {
    static final List<OnlineMessageListener> LISTENERS = new CopyOnWriteArrayList<>();

    private OnlineMessageManager() {
    }

    public static void addOnlineMessageListener(OnlineMessageListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeOnlineMessageListener(OnlineMessageListener listener) {
        LISTENERS.remove(listener);
    }
}
