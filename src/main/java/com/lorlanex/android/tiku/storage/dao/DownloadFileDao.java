/*
 * Maps DownloadFile entities to rows of the DOWNLOAD_FILE table for greenDAO. The column order
 * _id, DOWNLOAD_ID, FILE_URL is fixed in four places: the Properties ordinals (0 to 2), the CREATE
 * TABLE statement, the bind slots (1 to 3) and the cursor reads (offset to offset + 2). A new
 * column must go in the same position in all four. An entity with a null id gets its key from
 * SQLite's autoincrement on insert, and updateKeyAfterInsert writes that row id back into the
 * entity.
 */
package com.lorlanex.android.tiku.storage.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorlanex.android.tiku.storage.bean.DownloadFile;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** The greenDAO table of material downloads (DOWNLOAD_FILE). */
public class DownloadFileDao extends AbstractDao<DownloadFile, Long> {

    public static final String TABLENAME = "DOWNLOAD_FILE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property DownloadId = new Property(1, long.class, "downloadId", false, "DOWNLOAD_ID");
        public static final Property FileUrl = new Property(2, String.class, "fileUrl", false, "FILE_URL");
    }

    public DownloadFileDao(DaoConfig config) {
        super(config);
    }

    /**
     * With ifNotExists true the statement does nothing to an existing table; with false it fails
     * if the table is already there.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_FILE\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"DOWNLOAD_ID\" INTEGER NOT NULL ,"
                + "\"FILE_URL\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadFile entity) {
        // Statements are reused between inserts, so clearing first makes a null id or null URL
        // bind as SQL NULL instead of the previous entity's value; a null id then lets the
        // autoincrement choose the key.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDownloadId());
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(3, fileUrl);
        }
    }

    /**
     * Same binding as the Database variant above, for a raw SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadFile entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDownloadId());
        String fileUrl = entity.getFileUrl();
        if (fileUrl != null) {
            stmt.bindString(3, fileUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DownloadFile readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start partway into a wider cursor; DOWNLOAD_ID is
        // NOT NULL, so it is read without a null check.
        return new DownloadFile(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, DownloadFile entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setDownloadId(cursor.getLong(offset + 1));
        entity.setFileUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadFile entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadFile entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadFile entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
