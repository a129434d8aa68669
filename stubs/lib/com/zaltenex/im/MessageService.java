/*
 * Stand-in for the live SDK's IM service (not served; its message server can't be had): a room's
 * conversation kept by the stand-in server (/live/im/send, /live/im/list). Text goes out as sent;
 * images and stickers are not sent here.
 */
package com.zaltenex.im;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import message.ConversationType;
import message.Message;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import user.UserInfo;

public class MessageService {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String server;
    private final String token;
    private final long uid;
    private final String name;
    private final List<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public MessageService(String server, String token, long uid, String name) {
        this.server = server;
        this.token = token;
        this.uid = uid;
        this.name = name;
    }

    public void addListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public UserInfo getUserInfo(long uid) {
        return new UserInfo(uid, uid == this.uid ? name : String.valueOf(uid));
    }

    public long getRandomAssistantUid() {
        return 0;
    }

    public int getAssistantMessageMaxLength() {
        return 200;
    }

    /** The conversation's messages kept so far. */
    public List<Message> openConversation(ConversationType type, long conversationId) {
        JsonElement data = call(new Request.Builder().url(server + "/live/im/list?passport=" + token
                + "&roomId=" + conversationId));
        List<Message> list = new ArrayList<>();
        if (data != null) {
            for (JsonElement e : data.getAsJsonArray()) {
                list.add(message(type, e.getAsJsonObject()));
            }
        }
        return list;
    }

    public void closeConversation(ConversationType type, long conversationId) {
    }

    public void queryMessages(ConversationType type, long conversationId) {
        List<Message> list = openConversation(type, conversationId);
        for (MessageListener listener : listeners) {
            listener.onMessagesLoaded(type, uid, list);
        }
    }

    /** The message as the server keeps it, or null when it refused it. */
    public Message sendMessage(ConversationType type, long conversationId, String text) {
        JsonElement data = call(new Request.Builder().url(server + "/live/im/send").post(new FormBody.Builder()
                .add("passport", token).add("roomId", String.valueOf(conversationId)).add("content", text).build()));
        return data == null ? null : message(type, data.getAsJsonObject());
    }

    public Message sendSticker(ConversationType type, long conversationId, String sticker) {
        return null;
    }

    public Message sendImage(ConversationType type, long conversationId, String path, int width, int height, String format) {
        return null;
    }

    private static Message message(ConversationType type, JsonObject o) {
        return new Message(type, o.get("fromUid").getAsLong(), o.get("roomId").getAsLong(), o.get("content").getAsString());
    }

    /** The envelope's data, or null (listeners told) when the call fails. */
    private JsonElement call(Request.Builder request) {
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            JsonObject status = body.getAsJsonObject("status");
            if (status.get("code").getAsInt() == 0) {
                return body.get("data");
            }
            for (MessageListener listener : listeners) {
                listener.onError(status.get("code").getAsInt(), status.get("msg").getAsString());
            }
        } catch (Exception e) {
            for (MessageListener listener : listeners) {
                listener.onError(-1, String.valueOf(e));
            }
        }
        return null;
    }
}
