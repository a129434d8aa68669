/*
 * Stand-in for the live SDK's interactive service (not served; its signalling server can't be had):
 * on entering, it reads the room's title, which carries the room's team notices, from the stand-in
 * server (/live/room/title) and hands it to its listeners on the main thread.
 */
package com.zaltenex.interactive;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import live.data.LiveRoomListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class InteractiveService {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String server;
    private final String token;
    private final long roomId;
    private final List<LiveRoomListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public InteractiveService(String server, String token, long roomId) {
        this.server = server;
        this.token = token;
        this.roomId = roomId;
    }

    public void addListener(LiveRoomListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LiveRoomListener listener) {
        listeners.remove(listener);
    }

    /** Enters the room: its current title goes to the listeners. */
    public void enter() {
        new Thread(() -> {
            Request request = new Request.Builder().url(server + "/live/room/title?passport=" + token + "&roomId=" + roomId).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                JsonElement data = body.get("data");
                if (body.getAsJsonObject("status").get("code").getAsInt() == 0 && data != null && !data.isJsonNull()) {
                    String title = data.getAsString();
                    main.post(() -> {
                        for (LiveRoomListener listener : listeners) {
                            listener.onTitleChanged(title);
                        }
                    });
                }
            } catch (Exception e) {
                main.post(() -> {
                    for (LiveRoomListener listener : listeners) {
                        listener.onErrorMessage(String.valueOf(e));
                    }
                });
            }
        }).start();
    }
}
