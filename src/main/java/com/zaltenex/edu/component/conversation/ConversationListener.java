/*
 * Callbacks through which ConversationComponent hands UI code the open conversation's messages,
 * the outcome of each send as a single-message load, conversation clears and IM errors reported as
 * lost connections.
 */
package com.zaltenex.edu.component.conversation;

import com.zaltenex.im.content.ContentStatus;

import java.util.List;

import message.Message;

public interface ConversationListener {
    void onMessageAdded(Message message);
    void onMessageUpdated(Message message);
    void onMessagesLoaded(List<Message> messages);
    void onMessageStatusChanged(Message message, ContentStatus status);
    void onMessageProgress(Message message, long progress, long max);
    void onConversationCleared(long ticketId);
    void onConnectionLost();
    void onMessagesSynced(List<Message> messages);
}
