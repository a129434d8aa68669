/*
 * Stand-in for the live SDK's IM (not served): what the message service tells its listeners.
 */
package com.zaltenex.im;

import com.zaltenex.im.content.ContentStatus;

import java.util.List;

import message.ConversationType;
import message.Message;

public interface MessageListener {
    void onError(int code, String error);

    void onMessagesLoaded(ConversationType type, long appSenderId, List<Message> messages);

    void onMessagesSynced(boolean fullSync, long lastMessageTime, List<Message> messages);

    void onMessageAdded(Message message);

    void onMessageUpdated(Message message);

    void onMessageStatusChanged(Message message, ContentStatus status);

    void onMessageProgress(Message message, long progress, long max);

    void onConversationCleared(long ticketId);
}
