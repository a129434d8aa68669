/*
 * Stand-in for the live SDK's IM (not served): a listener that ignores every callback.
 */
package com.zaltenex.im;

import com.zaltenex.im.content.ContentStatus;

import java.util.List;

import message.ConversationType;
import message.Message;

public class MessageListenerAdapter implements MessageListener {
    public void onError(int code, String error) {
    }

    public void onMessagesLoaded(ConversationType type, long appSenderId, List<Message> messages) {
    }

    public void onMessagesSynced(boolean fullSync, long lastMessageTime, List<Message> messages) {
    }

    public void onMessageAdded(Message message) {
    }

    public void onMessageUpdated(Message message) {
    }

    public void onMessageStatusChanged(Message message, ContentStatus status) {
    }

    public void onMessageProgress(Message message, long progress, long max) {
    }

    public void onConversationCleared(long ticketId) {
    }
}
