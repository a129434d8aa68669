/*
 * Stores exercise records in the SQLite database tiku_exercise_record.db through one helper,
 * created on the first getInstance. save inserts a row or replaces the one with the same _id, then
 * writes the resulting id back into the record. delete removes a row by that id. The finders and
 * queryRecords bind string arguments into WHERE clauses and share query, which maps each row into
 * a new record with the newest id first.
 */
package com.lorlanex.android.tiku.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.storage.bean.ChapterOrPaperExerciseRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the user's unfinished chapter exercises and papers (table CHAPTER_OR_PAPER_EXERCISE_RECORD),
 * one row per user, question box, type (0 chapter, other values paper types) and chapter or paper.
 */
public class ChapterOrPaperExerciseRecordDao extends SQLiteOpenHelper {
    private static final String TABLE = "CHAPTER_OR_PAPER_EXERCISE_RECORD";
    private static final String COLUMNS = "_id, UID, BOX_ID, TYPE, CHAPTER_ID_OR_PAPER_ID, EXERCISE_MODE, RECORD_JSON";
    /**
     * Created on the first getInstance, under the class lock, with the application context.
     */
    private static ChapterOrPaperExerciseRecordDao instance;

    private ChapterOrPaperExerciseRecordDao(Context context) {
        super(context, "tiku_exercise_record.db", null, 1);
    }

    public static synchronized ChapterOrPaperExerciseRecordDao getInstance() {
        if (instance == null) {
            instance = new ChapterOrPaperExerciseRecordDao(TikuApp.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only _id is unique, so several rows can share UID, BOX_ID, TYPE and chapter or paper id;
        // the finders then return the newest of them.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, UID INTEGER NOT NULL, "
                + "BOX_ID INTEGER NOT NULL, TYPE INTEGER NOT NULL, CHAPTER_ID_OR_PAPER_ID INTEGER NOT NULL, "
                + "EXERCISE_MODE INTEGER NOT NULL, RECORD_JSON TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the record, or replaces the stored row with its id. */
    public long save(ChapterOrPaperExerciseRecord record) {
        ContentValues values = new ContentValues();
        // A record without an id gets a new AUTOINCREMENT id. With an id, CONFLICT_REPLACE deletes
        // the old row of that id and inserts this one.
        if (record.getId() != null) {
            values.put("_id", record.getId());
        }
        values.put("UID", record.getUid());
        values.put("BOX_ID", record.getBoxId());
        values.put("TYPE", record.getType());
        values.put("CHAPTER_ID_OR_PAPER_ID", record.getChapterIdOrPaperId());
        values.put("EXERCISE_MODE", record.getExerciseMode());
        values.put("RECORD_JSON", record.getRecordJson());
        // insertWithOnConflict returns -1 when the insert fails, and that value is still written
        // into the record.
        long id = getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        record.setId(id);
        return id;
    }

    public long saveRecord(ChapterOrPaperExerciseRecord record) {
        return save(record);
    }

    public long updateRecord(ChapterOrPaperExerciseRecord record) {
        return save(record);
    }

    public void delete(ChapterOrPaperExerciseRecord record) {
        // Ignores null records and records that were never saved.
        if (record != null && record.getId() != null) {
            getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(record.getId())});
        }
    }

    public void deleteRecord(ChapterOrPaperExerciseRecord record) {
        delete(record);
    }

    /**
     * Every argument is bound as a string. SQLite compares it with the INTEGER columns through
     * type affinity, so "12" matches 12.
     */
    public ChapterOrPaperExerciseRecord findChapterOrPaperRecord(String uid, String boxId, String type, String id) {
        List<ChapterOrPaperExerciseRecord> list = query("UID = ? AND BOX_ID = ? AND TYPE = ? AND CHAPTER_ID_OR_PAPER_ID = ?",
                uid, boxId, type, id);
        return list.isEmpty() ? null : list.get(0);
    }

    public ChapterOrPaperExerciseRecord getRecord(String uid, String boxId, String type, String id) {
        return findChapterOrPaperRecord(uid, boxId, type, id);
    }

    /**
     * Leaves out BOX_ID, so the record returned can belong to any of the user's boxes.
     */
    public ChapterOrPaperExerciseRecord findPaperRecord(String uid, String type, String paperId) {
        List<ChapterOrPaperExerciseRecord> list = query("UID = ? AND TYPE = ? AND CHAPTER_ID_OR_PAPER_ID = ?", uid, type, paperId);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The user's records of one question box and type. */
    public List<ChapterOrPaperExerciseRecord> queryRecords(String uid, String boxId, String type) {
        return query("UID = ? AND BOX_ID = ? AND TYPE = ?", uid, boxId, type);
    }

    private List<ChapterOrPaperExerciseRecord> query(String where, String... args) {
        List<ChapterOrPaperExerciseRecord> list = new ArrayList<>();
        // The column order in COLUMNS sets the indexes read below, and try-with-resources closes
        // the cursor.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE " + where
                + " ORDER BY _id DESC", args)) {
            while (c.moveToNext()) {
                ChapterOrPaperExerciseRecord record = new ChapterOrPaperExerciseRecord();
                record.setId(c.getLong(0));
                record.setUid(c.getLong(1));
                record.setBoxId(c.getLong(2));
                record.setType(c.getInt(3));
                record.setChapterIdOrPaperId(c.getLong(4));
                record.setExerciseMode(c.getInt(5));
                record.setRecordJson(c.getString(6));
                list.add(record);
            }
        }
        return list;
    }
}
