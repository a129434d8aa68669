/*
 * Caches textbooks in the SQLite database tiku_material.db, table MATERIALE, through one helper
 * made on the first getInstance. saveMaterials writes each textbook as a row keyed by its own id,
 * and getMaterials reads one category's rows back into new Materiale objects. The other public
 * methods only forward to these two.
 */
package com.lorlanex.android.tiku.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.storage.bean.Materiale;

import java.util.ArrayList;
import java.util.List;

/** The textbooks of the exam categories, kept on the device (table MATERIALE) for use offline. */
public class MaterialStorage extends SQLiteOpenHelper {
    private static MaterialStorage instance;

    private MaterialStorage(Context context) {
        super(context, "tiku_material.db", null, 1);
    }

    public static synchronized MaterialStorage getInstance() {
        if (instance == null) {
            instance = new MaterialStorage(TikuApp.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id holds the textbook's own id, not an autoincrement, so saving the same textbook again
        // overwrites its row.
        db.execSQL("CREATE TABLE MATERIALE (_id INTEGER PRIMARY KEY, NAME TEXT, CATEGORY_ID INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the textbooks, replacing those with the same ids. */
    public void saveMaterials(List<Materiale> materials) {
        SQLiteDatabase db = getWritableDatabase();
        // Each row is a separate statement with no transaction, so a failure partway through
        // leaves the earlier rows stored.
        for (Materiale materiale : materials) {
            ContentValues values = new ContentValues();
            // A null id lets SQLite pick a new rowid, because _id is an INTEGER PRIMARY KEY.
            values.put("_id", materiale.getId());
            values.put("NAME", materiale.getName());
            values.put("CATEGORY_ID", materiale.getCategoryId());
            // CONFLICT_REPLACE removes the old row of that id first, so a textbook whose category
            // changed is moved rather than duplicated.
            db.insertWithOnConflict("MATERIALE", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public void cache(List<Materiale> materials) {
        saveMaterials(materials);
    }

    /** The textbooks of a category, in id order; empty when none is stored. */
    public List<Materiale> getMaterials(String categoryId) {
        List<Materiale> list = new ArrayList<>();
        // categoryId is bound as a string and compared with the INTEGER column through type
        // affinity, so "3" matches 3.
        try (Cursor c = getReadableDatabase().rawQuery(
                "SELECT _id, NAME, CATEGORY_ID FROM MATERIALE WHERE CATEGORY_ID = ? ORDER BY _id", new String[]{categoryId})) {
            while (c.moveToNext()) {
                Materiale materiale = new Materiale();
                materiale.setId(c.getLong(0));
                materiale.setName(c.getString(1));
                // getLong reads a NULL CATEGORY_ID as 0.
                materiale.setCategoryId(c.getLong(2));
                list.add(materiale);
            }
        }
        return list;
    }

    public List<Materiale> getMaterialList(String categoryId) {
        return getMaterials(categoryId);
    }

    public List<Materiale> getMaterialsByCategory(String categoryId) {
        return getMaterials(categoryId);
    }

    public List<Materiale> getByCategoryId(String categoryId) {
        return getMaterials(categoryId);
    }

    public List<Materiale> queryByCategoryId(String categoryId) {
        return getMaterials(categoryId);
    }
}
