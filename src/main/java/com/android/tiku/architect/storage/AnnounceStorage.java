package com.android.tiku.architect.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.tiku.architect.storage.bean.Announce;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.tiku.TikuApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The announcements kept on the device, per user, in shared preferences as JSON.
 */
public class AnnounceStorage {

    private static final AnnounceStorage INSTANCE = new AnnounceStorage();
    private final Gson gson = new Gson();

    public static AnnounceStorage getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return TikuApp.getInstance().getSharedPreferences("announces", Context.MODE_PRIVATE);
    }

    /** The user's announcements, newest first as stored; empty when there are none. */
    public List<Announce> getAnnounces(long uid) {
        String json = prefs().getString(String.valueOf(uid), null);
        if (json == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<List<Announce>>() {}.getType());
    }

    /** Stores the announcement's changed state (e.g. read) in place of the kept copy. */
    public void update(Announce announce) {
        long uid = announce.getUid() == null ? 0 : announce.getUid();
        List<Announce> announces = getAnnounces(uid);
        for (int i = 0; i < announces.size(); i++) {
            if (announces.get(i).getId() != null && announces.get(i).getId().equals(announce.getId())) {
                announces.set(i, announce);
            }
        }
        prefs().edit().putString(String.valueOf(uid), gson.toJson(announces)).apply();
    }
}
