package com.lorlanex.android.tiku.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.storage.MockExamStore;

import java.util.HashSet;
import java.util.Set;

/**
 * The mock-exam and clipboard settings (SharedPreferences file "mock_exam_sp"): whether screens
 * look at the clipboard for a share command, the sections whose live tips were shown, and the
 * mock exams submitted.
 */
public class MockExamSp {
    private static final MockExamSp INSTANCE = new MockExamSp();
    private static final String KEY_CLIPBOARD_CHECK = "clipboard_check";
    private static final String KEY_ON_LIVE_TIPS_SECTION_IDS = "on_live_tips_section_ids";
    private static final String KEY_MOCK_EXAM_STORE = "mock_exam_store";

    public static MockExamSp getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return TikuApp.getInstance().getSharedPreferences("mock_exam_sp", Context.MODE_PRIVATE);
    }

    public boolean isClipboardCheckEnabled() {
        return sp().getBoolean(KEY_CLIPBOARD_CHECK, true);
    }

    public Set<String> getOnLiveTipsSectionIds() {
        return new HashSet<>(sp().getStringSet(KEY_ON_LIVE_TIPS_SECTION_IDS, new HashSet<>()));
    }

    public void setOnLiveTipsSectionIds(Set<String> ids) {
        sp().edit().putStringSet(KEY_ON_LIVE_TIPS_SECTION_IDS, ids).apply();
    }

    /** The submitted mock exams, or null before the first is saved. */
    public MockExamStore getMockExamStore(Context context) {
        String json = sp().getString(KEY_MOCK_EXAM_STORE, null);
        return json == null ? null : new Gson().fromJson(json, MockExamStore.class);
    }

    public void saveMockExamStore(Context context, MockExamStore store) {
        sp().edit().putString(KEY_MOCK_EXAM_STORE, new Gson().toJson(store)).apply();
    }
}
