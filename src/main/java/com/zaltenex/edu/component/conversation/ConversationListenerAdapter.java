/*
 * Implements every ConversationListener callback as an empty method, so a listener passed to
 * ConversationComponent.addListener can extend this class and override only the events it handles,
 * such as onMessageAdded, while all other events become no-ops.
 */
package com.zaltenex.edu.component.conversation;

import com.zaltenex.im.content.ContentStatus;

import java.util.List;

import message.Message;

public class ConversationListenerAdapter implements ConversationListener {
    @Override
    public void onMessageAdded(Message message) {
    }

    @Override
    public void onMessageUpdated(Message message) {
    }

    @Override
    public void onMessagesLoaded(List<Message> messages) {
    }

    @Override
    public void onMessageStatusChanged(Message message, ContentStatus status) {
    }

    @Override
    public void onMessageProgress(Message message, long progress, long max) {
    }

    @Override
    public void onConversationCleared(long ticketId) {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onMessagesSynced(List<Message> messages) {
    }
}
