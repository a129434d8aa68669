/*
 * Keeps lessons, bought goods, homework and e-books as Gson JSON rows in the database opened by
 * LocalDatabase, one generic row per user and item key. put serializes an object and inserts it,
 * replacing a conflicting row, and get reads one row back into a class. The save methods only
 * choose the table, key and sort value for each item. mergeLessons reads stored lessons to carry
 * local fields onto fresh ones and writes nothing.
 */
package com.velrono.data.db.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.velrono.data.db.LocalDatabase;
import com.velrono.data.db.LocalDbHelper;
import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.server.entity.Homework;

import java.util.ArrayList;
import java.util.List;

/** {@link LocalDbHelper} on the JSON tables of {@link LocalDatabase}. */
public class LocalDbHelperImpl implements LocalDbHelper {
    private final Gson gson = new Gson();

    public LocalDbHelperImpl(Context context) {
        LocalDatabase.init(context);
    }

    private SQLiteDatabase db() {
        return (SQLiteDatabase) LocalDatabase.getInstance().getDatabase().getRawDatabase();
    }

    /**
     * The whole object goes into JSON, so the row holds every non-transient field; on a constraint
     * conflict the old row is dropped and this one inserted.
     */
    private void put(String table, long userId, String key, int sort, Object item) {
        ContentValues values = new ContentValues();
        values.put("USER_ID", userId);
        values.put("ITEM_KEY", key);
        values.put("SORT", sort);
        values.put("JSON", gson.toJson(item));
        db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Only the first matching row is read, and no row gives null; the table name is joined into
     * the SQL, while the user and key go in as bound arguments.
     */
    private <T> T get(String table, long userId, String key, Class<T> type) {
        try (Cursor c = db().rawQuery("SELECT JSON FROM " + table + " WHERE USER_ID = ? AND ITEM_KEY = ?",
                new String[]{String.valueOf(userId), key})) {
            return c.moveToFirst() ? gson.fromJson(c.getString(0), type) : null;
        }
    }

    @Override
    public void saveUserGoods(List<DBUserGoods> goods, long userId) {
        for (DBUserGoods item : goods) {
            put("USER_GOODS", userId, item.getGoodsId() + "_" + item.getGoodsType(), item.getSortOrder(), item);
        }
    }

    /**
     * Sets classify, courseType, moduleId and userId on the caller's lesson objects, then saves
     * each under its lesson_id with sort 0.
     */
    @Override
    public void saveLessons(List<DBLesson> lessons, int classify, int courseType, int moduleId, long userId) {
        for (DBLesson lesson : lessons) {
            lesson.setClassify(classify);
            lesson.setCourseType(courseType);
            lesson.setModuleId(moduleId);
            lesson.setUserId(userId);
            put("LESSON", userId, String.valueOf(lesson.getLesson_id()), 0, lesson);
        }
    }

    /**
     * Null input gives an empty list. Each fresh lesson keeps its server fields but takes id,
     * fileSavePath and is_prestudy from the stored copy, if there is one, and classify, type and
     * userId from the arguments. It runs one query per lesson.
     */
    @Override
    public List<DBLesson> mergeLessons(List<DBLesson> lessons, int classify, long userId, int type) {
        List<DBLesson> merged = new ArrayList<>();
        if (lessons == null) {
            return merged;
        }
        for (DBLesson lesson : lessons) {
            DBLesson stored = getLesson(lesson.getLesson_id(), userId);
            if (stored != null) {
                lesson.setId(stored.getId());
                lesson.setFileSavePath(stored.getFileSavePath());
                lesson.setIs_prestudy(stored.getIs_prestudy());
            }
            lesson.setClassify(classify);
            lesson.setType(type);
            lesson.setUserId(userId);
            merged.add(lesson);
        }
        return merged;
    }

    @Override
    public DBLesson getLesson(long lessonId, long userId) {
        return get("LESSON", userId, String.valueOf(lessonId), DBLesson.class);
    }

    /**
     * The key joins the given key and the homework id, so key 7 with id 42 gives "7_42".
     */
    @Override
    public void saveHomework(Homework homework, long userId, long key) {
        put("HOMEWORK", userId, key + "_" + homework.id, 0, homework);
    }

    @Override
    public void saveEBooks(List<DBEBook> books, long userId) {
        for (DBEBook book : books) {
            put("EBOOK", userId, String.valueOf(book.getBookId()), book.getSort(), book);
        }
    }
}
