/*
 * Connects the IM MessageService to UI listeners for one customer-service conversation at a time.
 * onInit reads the user's launcher data, fetches the IM service and registers a MessageListener
 * that keeps only events belonging to the open conversation before forwarding them to every
 * ConversationListener; onUninit detaches it and drops all listeners. openConversation sets the
 * conversation id that sending, querying and filtering use. sendText and sendImage report every
 * attempt to listeners as a single loaded message, either the sent one or a local tip.
 */
package com.zaltenex.edu.component.conversation;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.im.MessageListener;
import com.zaltenex.im.MessageListenerAdapter;
import com.zaltenex.im.MessageService;
import com.zaltenex.im.content.ContentStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import message.ConversationType;
import message.Message;
import service.ServiceType;
import tips.TipMessageFactory;
import user.UserInfo;

public class ConversationComponent extends BaseComponent {
    private static final String TAG = "ConversationComponent";

    /**
     * Copy-on-write set: adding a listener twice keeps one entry, and each dispatch loop iterates
     * a snapshot, so a listener may remove itself while being notified.
     */
    private CopyOnWriteArraySet<ConversationListener> listeners = new CopyOnWriteArraySet<>();
    private MessageService messageService;
    private MessageListener messageListener;
    private long appUid = 0;
    private String avatarUrl;
    private String username;

    private ConversationType conversationType = ConversationType.CUSTOMER_SERVICE;

    /**
     * 0 means no conversation is open; openConversation and closeCurrentConversation keep that
     * meaning.
     */
    private long currentConversationId = 0;

    // 仅处理属于当前会话的消息：类型一致，且收发方之一为当前会话对象
    private boolean matchesConversation(Message message) {
        ConversationType messageType = message.getConversationType();

        if (messageType != conversationType) {
            return false;
        }

        // Example with conversation 42 open: a message from 42 to 7 matches, one from 7 to 9 does
        // not. With nothing open (id 0), only messages with a 0 uid on either side match.
        if (message.getFromUid() == currentConversationId) {
            return true;
        }

        return message.getToUid() == currentConversationId;
    }

    /**
     * Builds a new list keeping matching messages in their input order; an empty input gives an
     * empty list, never null.
     */
    private List<Message> filterMessages(List<Message> messages) {
        List<Message> result = new ArrayList<>();

        for (Message message : messages) {
            if (matchesConversation(message)) {
                result.add(message);
            }
        }

        return result;
    }

    public void addListener(ConversationListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConversationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Conversation;
    }

    public UserInfo getUserInfo(long uid) {
        return messageService.getUserInfo(uid);
    }

    public long getRandomAssistantUid() {
        return messageService.getRandomAssistantUid();
    }

    /**
     * Any open conversation is closed first, so passing 0 just closes it and returns null.
     * Otherwise the id becomes current before the service opens it, and the service's returned
     * list is handed back unchanged.
     */
    public List<Message> openConversation(long conversationId) {
        closeCurrentConversation();

        if (conversationId == 0) {
            return null;
        }

        currentConversationId = conversationId;

        return messageService.openConversation(conversationType, conversationId);
    }

    public void closeCurrentConversation() {
        if (currentConversationId != 0) {
            messageService.closeConversation(conversationType, currentConversationId);
            // Resetting to 0 makes a second call a no-op.
            currentConversationId = 0;
        }
    }

    /**
     * @return 发送是否成功
     */
    public boolean sendImage(String filePath) {
        // succ starts false and turns true only when the service returns a sent message.
        Message message = null;
        boolean succ = false;
        //检查消息是否为空
        if (TextUtils.isEmpty(filePath)) {
            message = TipMessageFactory.create("消息不能为空");
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds only the size and MIME type are read, no pixels are
            // allocated, and decodeFile returns null, which is ignored here.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int width = options.outWidth;
            int height = options.outHeight;
            try {
                ExifInterface ei = new ExifInterface(filePath);
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // A 90 or 270 degree EXIF rotation swaps the dimensions so the sent size matches
                // the upright image, for example a 4000x3000 file tagged ROTATE_90 is sent as
                // 3000x4000. If the EXIF data cannot be read, the raw sizes are kept.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        width = options.outHeight;
                        height = options.outWidth;
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Any MIME type containing png is sent as png; everything else, including an
            // undecodable file whose outMimeType is null, is labelled jpeg.
            String format = options.outMimeType != null && options.outMimeType.contains("png") ? "png" : "jpeg";
            message = messageService.sendImage(conversationType, currentConversationId, filePath, width, height, format);
            if (message != null) {
                succ = true;
            }

            if (!succ) {
                message = TipMessageFactory.create("消息发送失败");
            }
        }

        // Listeners receive exactly one message either way: the sent message on success or a tip
        // describing the failure.
        List<Message> list = Collections.singletonList(message);

        for (ConversationListener listener : listeners) {
            listener.onMessagesLoaded(list);
        }

        return succ;
    }

    /**
     * @return 发送是否成功
     */
    public boolean sendText(String text, boolean isSticker) {
        // Checks run in order: empty text, then length against the service's limit, then the send
        // itself; the first failure replaces the message with a tip and sets succ to false.
        Message message = null;
        boolean succ = true;
        //检查消息是否为空
        if (TextUtils.isEmpty(text)) {
            message = TipMessageFactory.create("消息不能为空");
            succ = false;
        } else {
            int maxLength = messageService.getAssistantMessageMaxLength();
            // Length counts UTF-16 chars, so with a limit of 500 a 501-char text is refused before
            // anything reaches the service.
            if (text.length() > maxLength) {
                String warning = String.format("消息长度不能超过%d个字符", maxLength);
                message = TipMessageFactory.create(warning);
                succ = false;
            } else {
                if (isSticker) {
                    message = messageService.sendSticker(conversationType, currentConversationId, text);
                } else {
                    message = messageService.sendMessage(conversationType, currentConversationId, text);
                }

                if (message == null) {
                    succ = false;
                }

                if (!succ) {
                    message = TipMessageFactory.create("消息发送失败");
                }
            }
        }

        List<Message> list = Collections.singletonList(message);

        for (ConversationListener listener : listeners) {
            listener.onMessagesLoaded(list);
        }

        return succ;
    }

    /**
     * Uses the current conversation id, which is 0 when none is open.
     */
    public void queryMessages() {
        messageService.queryMessages(conversationType, currentConversationId);
    }

    @Override
    protected void onInit() {
        EduLauncher launcher = (EduLauncher) getService(ServiceType.Launcher);
        appUid = launcher.getAppUid();
        avatarUrl = launcher.getFaceUrl();
        username = launcher.getAppUsername();

        messageService = (MessageService) getService(ServiceType.IM);
        // Only the callbacks overridden here are forwarded; any other MessageListener event falls
        // through to the adapter's own handling.
        messageListener = new MessageListenerAdapter() {
            @Override
            public void onError(int code, String error) {
                // Every IM error reaches listeners only as a lost connection; the code and error
                // text are dropped.
                for (ConversationListener listener : listeners) {
                    listener.onConnectionLost();
                }
            }

            @Override
            public void onMessagesLoaded(ConversationType type, long appSenderId, List<Message> messages) {
                // Batches of another conversation type are dropped whole; others are filtered per
                // message, so listeners may receive an empty list.
                if (type == conversationType) {
                    List<Message> list = filterMessages(messages);

                    for (ConversationListener listener : listeners) {
                        listener.onMessagesLoaded(list);
                    }
                }
            }

            @Override
            public void onMessagesSynced(boolean fullSync, long lastMessageTime, List<Message> messages) {
                // Synced batches have no type check up front, but filterMessages checks each
                // message; fullSync and lastMessageTime are not passed on.
                List<Message> list = filterMessages(messages);

                for (ConversationListener listener : listeners) {
                    listener.onMessagesSynced(list);
                }
            }

            @Override
            public void onMessageAdded(Message message) {
                if (matchesConversation(message)) {
                    for (ConversationListener listener : listeners) {
                        listener.onMessageAdded(message);
                    }
                }
            }

            @Override
            public void onMessageUpdated(Message message) {
                if (matchesConversation(message)) {
                    for (ConversationListener listener : listeners) {
                        listener.onMessageUpdated(message);
                    }
                }
            }

            @Override
            public void onMessageStatusChanged(Message message, ContentStatus status) {
                if (matchesConversation(message)) {
                    for (ConversationListener listener : listeners) {
                        listener.onMessageStatusChanged(message, status);
                    }
                }
            }

            @Override
            public void onMessageProgress(Message message, long progress, long max) {
                if (matchesConversation(message)) {
                    for (ConversationListener listener : listeners) {
                        listener.onMessageProgress(message, progress, max);
                    }
                }
            }

            @Override
            public void onConversationCleared(long ticket_id) {
                for (ConversationListener listener : listeners) {
                    listener.onConversationCleared(ticket_id);
                }
            }
        };
        // Registered only after the fields its callbacks read have been set.
        messageService.addListener(messageListener);
    }

    @Override
    protected void onUninit() {
        // Removing the service listener stops further dispatch, and clearing the set means a later
        // onInit starts with no UI listeners.
        messageService.removeListener(messageListener);

        listeners.clear();
    }
}
