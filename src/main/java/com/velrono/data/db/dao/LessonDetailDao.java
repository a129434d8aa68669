/*
 * Maps LessonDetail objects to rows of LESSON_DETAIL for greenDAO. Properties, bindValues and
 * readEntity must all follow the same column order: _id, USER_ID, LESSON_ID, NAME, DRAFT,
 * IS_PRESTUDY. greenDAO calls bindValues to write a row, readEntity and readKey to load one, and
 * updateKeyAfterInsert after an insert. The _id column is the key. A null id means the row has not
 * been inserted yet.
 */
package com.velrono.data.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velrono.data.server.entity.LessonDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO DAO of the lessons the user opened (table LESSON_DETAIL). */
public class LessonDetailDao extends AbstractDao<LessonDetail, Long> {
    public static final String TABLENAME = "LESSON_DETAIL";

    /**
     * Each ordinal is the column's index in the table, and statement parameters use ordinal+1.
     * Adding a column means changing createTable, both bindValues and readEntity together.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public static final Property Lesson_id = new Property(2, long.class, "lesson_id", false, "LESSON_ID");
        public static final Property Name = new Property(3, String.class, "name", false, "NAME");
        public static final Property Draft = new Property(4, String.class, "draft", false, "DRAFT");
        public static final Property Is_prestudy = new Property(5, int.class, "is_prestudy", false, "IS_PRESTUDY");
    }

    public LessonDetailDao(DaoConfig config) {
        super(config);
    }

    /**
     * IF NOT EXISTS makes repeated calls harmless. USER_ID, LESSON_ID and IS_PRESTUDY are NOT
     * NULL, so bindValues always binds them.
     */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"LESSON_DETAIL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "\"USER_ID\" INTEGER NOT NULL, \"LESSON_ID\" INTEGER NOT NULL, \"NAME\" TEXT, \"DRAFT\" TEXT, "
                + "\"IS_PRESTUDY\" INTEGER NOT NULL)");
    }

    /**
     * This overload and the SQLiteStatement one below bind the same values in the same order. Keep
     * them identical.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, LessonDetail entity) {
        // Clearing first matters because the statement is reused. A field skipped below stays NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();
        // A null id leaves _id unbound, so SQLite's AUTOINCREMENT picks the next row id on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.lesson_id);
        // A null name or draft leaves its parameter NULL, which the nullable NAME and DRAFT
        // columns accept.
        if (entity.name != null) {
            stmt.bindString(4, entity.name);
        }
        if (entity.getDraft() != null) {
            stmt.bindString(5, entity.getDraft());
        }
        stmt.bindLong(6, entity.getIs_prestudy());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LessonDetail entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.lesson_id);
        if (entity.name != null) {
            stmt.bindString(4, entity.name);
        }
        if (entity.getDraft() != null) {
            stmt.bindString(5, entity.getDraft());
        }
        stmt.bindLong(6, entity.getIs_prestudy());
    }

    /**
     * The key is the first column of the read window. A NULL _id gives a null key.
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected LessonDetail readEntity(Cursor cursor, int offset) {
        LessonDetail entity = new LessonDetail();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is where this entity's columns begin in the cursor. For example, with offset 0,
     * USER_ID is column 1 and IS_PRESTUDY is column 5; with offset 6 (a joined query), they are
     * columns 7 and 11.
     */
    @Override
    protected void readEntity(Cursor cursor, LessonDetail entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.lesson_id = cursor.getLong(offset + 2);
        entity.name = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.setDraft(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_prestudy(cursor.getInt(offset + 5));
    }

    /**
     * Copies the new row id into the entity, so saving it again updates that row instead of
     * inserting a duplicate.
     */
    @Override
    protected Long updateKeyAfterInsert(LessonDetail entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LessonDetail entity) {
        return entity == null ? null : entity.getId();
    }

    /**
     * Decides whether the entity counts as already stored, which is true only when its id is set.
     */
    @Override
    protected boolean hasKey(LessonDetail entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
