/*
 * Stores DBQuestionRecord objects as Gson JSON in QUESTION_RECORD, each row found by user id and
 * an item key made of a paper type, an underscore and the caller's key. Readers pass the type
 * themselves, while writers take it from the record's paperType. A record saved with paperType 2
 * and key "15" is therefore found again only by queryRecord(2, user, 15).
 */
package com.velrono.data.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.velrono.data.db.LocalDatabase;
import com.velrono.data.db.entity.DBQuestionRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** {@link QuestionRecordDao} on the QUESTION_RECORD table, one row per user, type and key. */
public class QuestionRecordDaoImpl implements QuestionRecordDao {
    private final Gson gson = new Gson();

    public QuestionRecordDaoImpl(Context context) {
        LocalDatabase.init(context);
    }

    private SQLiteDatabase db() {
        return (SQLiteDatabase) LocalDatabase.getInstance().getDatabase().getRawDatabase();
    }

    @Nullable
    @Override
    public DBQuestionRecord queryRecord(int types, long userId, long questionId) {
        return queryRecordByKey(types, userId, String.valueOf(questionId));
    }

    @Nullable
    @Override
    public DBQuestionRecord queryRecordByKey(int types, long userId, @NotNull String key) {
        // Reads the first matching row only; no row gives null.
        try (Cursor c = db().rawQuery("SELECT JSON FROM QUESTION_RECORD WHERE USER_ID = ? AND ITEM_KEY = ?",
                new String[]{String.valueOf(userId), types + "_" + key})) {
            return c.moveToFirst() ? gson.fromJson(c.getString(0), DBQuestionRecord.class) : null;
        }
    }

    @Override
    public void saveRecord(long userId, @NotNull DBQuestionRecord record, @NotNull String key) {
        write(userId, record, key, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Rewrites only the JSON of an existing row and reports whether any row matched; unlike write
     * it inserts nothing and leaves the record's userId as it is.
     */
    @Override
    public boolean updateRecord(long userId, @NotNull DBQuestionRecord record, @NotNull String key) {
        ContentValues values = new ContentValues();
        values.put("JSON", gson.toJson(record));
        return db().update("QUESTION_RECORD", values, "USER_ID = ? AND ITEM_KEY = ?",
                new String[]{String.valueOf(userId), typeKey(record, key)}) > 0;
    }

    private void write(long userId, DBQuestionRecord record, String key, int conflict) {
        // Set before serializing so that the stored JSON carries the same user as the row.
        record.setUserId(userId);
        ContentValues values = new ContentValues();
        values.put("USER_ID", userId);
        values.put("ITEM_KEY", typeKey(record, key));
        values.put("JSON", gson.toJson(record));
        db().insertWithOnConflict("QUESTION_RECORD", null, values, conflict);
    }

    /**
     * A null paperType counts as 0, giving "0_15" for key "15".
     */
    private static String typeKey(DBQuestionRecord record, String key) {
        return (record.getPaperType() == null ? 0 : record.getPaperType()) + "_" + key;
    }
}
