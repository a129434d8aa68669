// Stand-in for the customer service chat SDK (tinet): its entry point, here only the listeners of
// new messages (see OnlineMessageManager).
package com.tinet.oskit;

import com.tinet.oslib.listener.OnlineMessageListener;
import com.tinet.oslib.manager.OnlineMessageManager;

public final class TOSClientKit {

    private TOSClientKit() {
    }

    public static void addOnlineMessageListener(OnlineMessageListener listener) {
        OnlineMessageManager.addOnlineMessageListener(listener);
    }
}
