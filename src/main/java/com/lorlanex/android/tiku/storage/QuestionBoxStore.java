package com.lorlanex.android.tiku.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContextHolder;

/** The question boxes last loaded from the server, kept in the app's preferences. */
public class QuestionBoxStore {

    private static final String PREFS = "question_boxes";
    private static final QuestionBoxStore INSTANCE = new QuestionBoxStore();

    private List<QuestionBox> boxes;

    public static QuestionBoxStore getInstance() {
        return INSTANCE;
    }

    public synchronized List<QuestionBox> getQuestionBoxList() {
        if (boxes == null) {
            String json = prefs().getString(PREFS, null);
            boxes = json == null ? new ArrayList<>()
                    : new Gson().<List<QuestionBox>>fromJson(json, new TypeToken<List<QuestionBox>>() { }.getType());
        }
        return new ArrayList<>(boxes);
    }

    /** Saves the boxes, each replacing a stored one of the same id. */
    public synchronized void saveQuestionBoxes(List<QuestionBox> list) {
        List<Long> ids = new ArrayList<>();
        for (QuestionBox b : list) {
            ids.add(b.getId());
        }
        List<QuestionBox> kept = new ArrayList<>();
        for (QuestionBox b : getQuestionBoxList()) {
            if (!ids.contains(b.getId())) {
                kept.add(b);
            }
        }
        kept.addAll(list);
        store(kept);
    }

    /** The stored boxes of the given categories. */
    public List<QuestionBox> queryQuestionBoxes(List<String> categoryIds) {
        List<QuestionBox> out = new ArrayList<>();
        for (QuestionBox b : getQuestionBoxList()) {
            if (categoryIds.contains(String.valueOf(b.getCategory_id()))) {
                out.add(b);
            }
        }
        return out;
    }

    /** Deletes the boxes named by a clause of the form "where _id in (1,2)". */
    public synchronized void delete(String whereClause) {
        String ids = whereClause.substring(whereClause.indexOf('(') + 1, whereClause.lastIndexOf(')'));
        List<QuestionBox> kept = new ArrayList<>();
        for (QuestionBox b : getQuestionBoxList()) {
            if (!contains(ids, b.getId())) {
                kept.add(b);
            }
        }
        store(kept);
    }

    private static boolean contains(String ids, Long id) {
        for (String s : ids.split(",")) {
            if (s.trim().equals(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    private void store(List<QuestionBox> list) {
        boxes = list;
        prefs().edit().putString(PREFS, new Gson().toJson(list)).apply();
    }

    private static android.content.SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
