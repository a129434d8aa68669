// Stand-in for the customer service chat SDK (tinet): told of each new message of the online service.
package com.tinet.oslib.listener;

import com.tinet.oslib.model.message.OnlineMessage;

public interface OnlineMessageListener {
    void onMessage(OnlineMessage message);
}
