/*
 * Takes a snapshot of the current subject and exam ids from AppPrefs as ints. Their names are
 * looked up through CategoriesManager once, when the model is created, so later changes to the
 * prefs don't reach an existing instance.
 */
package com.lorlanex.android.tiku.model;

import android.content.Context;
import android.text.TextUtils;

import com.lorlanex.android.tiku.storage.CategoriesManager;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.lorlanex.android.tiku.storage.sp.AppPrefs;

/**
 * The exam (second category) and the subject (category) the user studies now, with their names,
 * as the statistics and the study-time report name them.
 */
public class CategoryModel {

    public final int categoryId;
    public final String categoryName;
    public final int secondCategoryId;
    public final String secondCategoryName;

    private CategoryModel(int categoryId, int secondCategoryId) {
        this.categoryId = categoryId;
        this.categoryName = nameOf(categoryId);
        this.secondCategoryId = secondCategoryId;
        this.secondCategoryName = nameOf(secondCategoryId);
    }

    public static CategoryModel create(Context context) {
        AppPrefs prefs = AppPrefs.getInstance();
        return new CategoryModel(toInt(prefs.getCurrentQuestionCategoryId(context)),
                toInt(prefs.getCurrentSecondCategory(context)));
    }

    private static int toInt(String value) {
        // A null or empty pref gives 0. A non-numeric value throws NumberFormatException out of
        // create.
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    private static String nameOf(int id) {
        Categories category = CategoriesManager.getInstance().getCategory(id);
        // An id with no matching category gets an empty name rather than null.
        return category != null ? category.getName() : "";
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }
}
