package com.lorlanex.android.tiku.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.storage.bean.QuestionBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The question boxes of the categories the user picked, kept in a table of their own (row id = box
 * id, the box itself as JSON).
 */
public class QuestionBoxStore {

    private static final String TABLE = "question_box";
    private static QuestionBoxStore instance;

    private final SQLiteDatabase db;
    private final Gson gson = new Gson();

    private QuestionBoxStore() {
        db = new SQLiteOpenHelper(TikuApp.getInstance(), "question_box.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY, category_id INTEGER, json TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public static synchronized QuestionBoxStore getInstance() {
        if (instance == null) {
            instance = new QuestionBoxStore();
        }
        return instance;
    }

    /** Saves the boxes, replacing the ones with the same ids. */
    public void saveQuestionBoxes(List<QuestionBox> boxes) {
        db.beginTransaction();
        try {
            for (QuestionBox box : boxes) {
                ContentValues values = new ContentValues();
                values.put("_id", box.getId());
                values.put("category_id", box.getCategory_id());
                values.put("json", gson.toJson(box));
                db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The boxes of the given categories. */
    public List<QuestionBox> queryQuestionBoxes(List<String> categoryIds) {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < categoryIds.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        return query("category_id IN (" + marks + ")", categoryIds.toArray(new String[0]));
    }

    /** The box of that id; null when it is not kept. */
    public QuestionBox loadById(long id) {
        List<QuestionBox> boxes = query("_id = ?", new String[]{String.valueOf(id)});
        return boxes.isEmpty() ? null : boxes.get(0);
    }

    public List<QuestionBox> getQuestionBoxList() {
        return query(null, null);
    }

    /** Deletes the rows the where clause (e.g. "where _id in (1,2)") names. */
    public void delete(String where) {
        db.execSQL("DELETE FROM " + TABLE + " " + where);
    }

    private List<QuestionBox> query(String selection, String[] args) {
        List<QuestionBox> boxes = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"json"}, selection, args, null, null, "_id")) {
            while (cursor.moveToNext()) {
                boxes.add(gson.fromJson(cursor.getString(0), QuestionBox.class));
            }
        }
        return boxes;
    }
}
