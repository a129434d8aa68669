/*
 * Keeps the category list as one Gson JSON string in the private preferences file "categories",
 * under a key of the same name, and caches it in memory after the first read. load fills that
 * cache lazily and returns copies, save and clear rewrite both the cache and the stored string,
 * and the lookups scan a fresh copy from load.
 */
package com.lorlanex.android.tiku.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.tiku.storage.bean.Categories;

import java.util.ArrayList;
import java.util.List;

import app.context.AppContextHolder;

/** The exam categories last loaded from the server, kept in the app's preferences. */
public class CategoriesManager {

    private static final String PREFS = "categories";
    private static final CategoriesManager INSTANCE = new CategoriesManager();

    /**
     * Null until the first load, and never null after it.
     */
    private List<Categories> categories;

    public static CategoriesManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<Categories> load() {
        if (categories == null) {
            String json = prefs().getString(PREFS, null);
            categories = json == null ? new ArrayList<>()
                    : new Gson().<List<Categories>>fromJson(json, new TypeToken<List<Categories>>() { }.getType());
        }
        // Returns a copy, so callers can change the list without touching the cache.
        return new ArrayList<>(categories);
    }

    public synchronized void save(List<Categories> list) {
        load();
        categories = new ArrayList<>(list);
        // apply writes the preferences asynchronously, while the cache is updated at once.
        prefs().edit().putString(PREFS, new Gson().toJson(categories)).apply();
    }

    public synchronized void clear() {
        categories = new ArrayList<>();
        prefs().edit().remove(PREFS).apply();
    }

    public Categories getCategoryById(long id) {
        for (Categories c : load()) {
            // id is a boxed Long, so the null check keeps a missing id from throwing on unboxing.
            if (c.id != null && c.id == id) {
                return c;
            }
        }
        return null;
    }

    public Categories getCategory(long id) {
        return getCategoryById(id);
    }

    /** The categories of a level under the given parent id. */
    public List<Categories> queryCategories(String parentId, int level) {
        List<Categories> out = new ArrayList<>();
        for (Categories c : load()) {
            // Compares parent_id as text, so a null parent becomes "null" and matches only that
            // string; for example, parentId "5" matches parent_id 5.
            if (c.level != null && c.level == level && String.valueOf(c.parent_id).equals(parentId)) {
                out.add(c);
            }
        }
        return out;
    }

    private static android.content.SharedPreferences prefs() {
        return AppContextHolder.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
