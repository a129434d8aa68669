/*
 * Reads and writes DBPlayRecord rows of PLAY_RECORD for greenDAO's AbstractDao, which calls these
 * hooks. bindValues fills an insert or update statement from an entity, readKey and readEntity
 * rebuild keys and entities from a cursor, and the key methods let the base class tell new records
 * from stored ones. Column positions must agree in four places: the Properties ordinals, the
 * CREATE TABLE order, the bind indexes (ordinal plus one) and the cursor offsets (ordinal). Adding
 * or moving a field means changing all four places, and both bindValues overloads, together.
 */
package com.velrono.data.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** greenDAO DAO of the lessons' play records (table PLAY_RECORD). */
public class DBPlayRecordDao extends AbstractDao<DBPlayRecord, Long> {
    public static final String TABLENAME = "PLAY_RECORD";

    /**
     * Property metadata for query building: each entry gives the ordinal, Java type, field name,
     * whether it is the primary key, and the column name; only Id is the key, on the _id column.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Lid = new Property(1, int.class, "lid", false, "LID");
        public static final Property Cid = new Property(2, int.class, "cid", false, "CID");
        public static final Property Eid = new Property(3, int.class, "eid", false, "EID");
        public static final Property UserId = new Property(4, String.class, "userId", false, "USER_ID");
        public static final Property Position = new Property(5, long.class, "position", false, "POSITION");
        public static final Property Name = new Property(6, String.class, "name", false, "NAME");
        public static final Property SubjectName = new Property(7, String.class, "subjectName", false, "SUBJECT_NAME");
        public static final Property CourseName = new Property(8, String.class, "courseName", false, "COURSE_NAME");
        public static final Property WatchTime = new Property(9, long.class, "watchTime", false, "WATCH_TIME");
        public static final Property WatchType = new Property(10, int.class, "watchType", false, "WATCH_TYPE");
        public static final Property GoodsId = new Property(11, int.class, "goodsId", false, "GOODS_ID");
        public static final Property LiveProductId = new Property(12, int.class, "liveProductId", false, "LIVE_PRODUCT_ID");
        public static final Property ResourceId = new Property(13, long.class, "resourceId", false, "RESOURCE_ID");
    }

    public DBPlayRecordDao(DaoConfig config) {
        super(config);
    }

    /**
     * IF NOT EXISTS lets this run on each open without failing; primitive fields get NOT NULL
     * columns because they are always bound, while the String ones may hold NULL.
     */
    public static void createTable(Database db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS \"PLAY_RECORD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "\"LID\" INTEGER NOT NULL, \"CID\" INTEGER NOT NULL, \"EID\" INTEGER NOT NULL, \"USER_ID\" TEXT, \"POSITION\" INTEGER NOT NULL, \"NAME\" TEXT, \"SUBJECT_NAME\" TEXT, \"COURSE_NAME\" TEXT, \"WATCH_TIME\" INTEGER NOT NULL, \"WATCH_TYPE\" INTEGER NOT NULL, \"GOODS_ID\" INTEGER NOT NULL, \"LIVE_PRODUCT_ID\" INTEGER NOT NULL, \"RESOURCE_ID\" INTEGER NOT NULL)");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, DBPlayRecord entity) {
        // Statements are reused across entities, so clearing first makes any field skipped below
        // (a null id or String) bind as NULL rather than keep the previous entity's value.
        stmt.clearBindings();
        // A null id leaves _id unbound, so SQLite assigns the next AUTOINCREMENT value on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getLid());
        stmt.bindLong(3, entity.getCid());
        stmt.bindLong(4, entity.getEid());
        if (entity.getUserId() != null) {
            stmt.bindString(5, entity.getUserId());
        }
        stmt.bindLong(6, entity.getPosition());
        if (entity.getName() != null) {
            stmt.bindString(7, entity.getName());
        }
        if (entity.getSubjectName() != null) {
            stmt.bindString(8, entity.getSubjectName());
        }
        if (entity.getCourseName() != null) {
            stmt.bindString(9, entity.getCourseName());
        }
        stmt.bindLong(10, entity.getWatchTime());
        stmt.bindLong(11, entity.getWatchType());
        stmt.bindLong(12, entity.getGoodsId());
        stmt.bindLong(13, entity.getLiveProductId());
        stmt.bindLong(14, entity.getResourceId());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBPlayRecord entity) {
        // Binds exactly as the DatabaseStatement overload does, for a raw Android statement; the
        // two must stay identical.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        stmt.bindLong(2, entity.getLid());
        stmt.bindLong(3, entity.getCid());
        stmt.bindLong(4, entity.getEid());
        if (entity.getUserId() != null) {
            stmt.bindString(5, entity.getUserId());
        }
        stmt.bindLong(6, entity.getPosition());
        if (entity.getName() != null) {
            stmt.bindString(7, entity.getName());
        }
        if (entity.getSubjectName() != null) {
            stmt.bindString(8, entity.getSubjectName());
        }
        if (entity.getCourseName() != null) {
            stmt.bindString(9, entity.getCourseName());
        }
        stmt.bindLong(10, entity.getWatchTime());
        stmt.bindLong(11, entity.getWatchType());
        stmt.bindLong(12, entity.getGoodsId());
        stmt.bindLong(13, entity.getLiveProductId());
        stmt.bindLong(14, entity.getResourceId());
    }

    /**
     * The key sits at the given offset; a NULL column gives a null key.
     */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    /**
     * Builds a fresh entity and fills it through the three-argument overload.
     */
    @Override
    protected DBPlayRecord readEntity(Cursor cursor, int offset) {
        DBPlayRecord entity = new DBPlayRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Reads columns from the offset onward so the entity can follow other columns in a joined row;
     * with offset 5, for example, the name comes from column 11. Primitive columns are read
     * without a null check, so a NULL there becomes 0.
     */
    @Override
    protected void readEntity(Cursor cursor, DBPlayRecord entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setLid(cursor.getInt(offset + 1));
        entity.setCid(cursor.getInt(offset + 2));
        entity.setEid(cursor.getInt(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPosition(cursor.getLong(offset + 5));
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSubjectName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCourseName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWatchTime(cursor.getLong(offset + 9));
        entity.setWatchType(cursor.getInt(offset + 10));
        entity.setGoodsId(cursor.getInt(offset + 11));
        entity.setLiveProductId(cursor.getInt(offset + 12));
        entity.setResourceId(cursor.getLong(offset + 13));
    }

    /**
     * The new row id becomes the entity's id, so a record inserted with a null id holds its key
     * afterward.
     */
    @Override
    protected Long updateKeyAfterInsert(DBPlayRecord entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * A null entity gives null rather than an exception.
     */
    @Override
    protected Long getKey(DBPlayRecord entity) {
        return entity == null ? null : entity.getId();
    }

    /**
     * A null id marks a record not yet stored.
     */
    @Override
    protected boolean hasKey(DBPlayRecord entity) {
        return entity.getId() != null;
    }

    /**
     * True lets greenDAO run updates on stored play records.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
