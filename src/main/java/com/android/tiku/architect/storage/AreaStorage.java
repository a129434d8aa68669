/*
 * Keeps Area rows in a one-table SQLite database through a single, lazily made helper on the
 * application context. save writes one region and replaces any row with the same _id. queryRaw
 * appends the caller's clause to a fixed SELECT and maps each row back to an Area, turning a NULL
 * parent_id or create_time into null.
 */
package com.android.tiku.architect.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.tiku.architect.storage.bean.Area;
import com.lorlanex.android.tiku.TikuApp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The regions kept on the device (table AREA); a region replaces the one of the same id. */
public class AreaStorage extends SQLiteOpenHelper {

    private static AreaStorage instance;

    private AreaStorage(Context context) {
        super(context, "tiku_area.db", null, 1);
    }

    /**
     * Synchronized so that two threads asking at once cannot create two helpers on the same
     * database file.
     */
    public static synchronized AreaStorage getInstance() {
        if (instance == null) {
            instance = new AreaStorage(TikuApp.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is the INTEGER PRIMARY KEY, so the region id becomes the row id, and a second save
        // of the same id hits the conflict that save handles.
        db.execSQL("CREATE TABLE AREA (_id INTEGER PRIMARY KEY, name TEXT, parent_id INTEGER, parent_name TEXT, create_time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void save(Area area) {
        ContentValues values = new ContentValues();
        values.put("_id", area.getId());
        values.put("name", area.getName());
        values.put("parent_id", area.getParent_id());
        values.put("parent_name", area.getParent_name());
        // Dates are stored as epoch milliseconds; a null date stays NULL.
        values.put("create_time", area.getCreate_time() == null ? null : area.getCreate_time().getTime());
        // CONFLICT_REPLACE deletes the old row with that _id and inserts this one, so saving again
        // updates a region instead of failing.
        getWritableDatabase().insertWithOnConflict("AREA", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Saves one region at a time with no transaction around the loop, so each insert is its own
     * write.
     */
    public void saveList(List<Area> areas) {
        for (Area area : areas) {
            save(area);
        }
    }

    /**
     * An empty clause selects every row, in no stated order.
     */
    public List<Area> loadAll() {
        return queryRaw("");
    }

    /** The regions that the clause (e.g. "where parent_id = ?") selects, its values bound in order. */
    public List<Area> queryRaw(String where, String... args) {
        List<Area> list = new ArrayList<>();
        // The clause is appended after "FROM AREA ", so it must start with its own keyword.
        // try-with-resources closes the cursor even if mapping a row throws.
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT _id, name, parent_id, parent_name, create_time FROM AREA " + where, args)) {
            while (c.moveToNext()) {
                Area area = new Area();
                area.setId(c.getLong(0));
                area.setName(c.getString(1));
                // The isNull checks keep SQL NULL as null; getLong alone would give 0.
                area.setParent_id(c.isNull(2) ? null : c.getLong(2));
                area.setParent_name(c.getString(3));
                area.setCreate_time(c.isNull(4) ? null : new Date(c.getLong(4)));
                list.add(area);
            }
        }
        return list;
    }

    public void deleteAll() {
        getWritableDatabase().delete("AREA", null, null);
    }
}
