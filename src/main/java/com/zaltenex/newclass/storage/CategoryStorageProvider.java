package com.zaltenex.newclass.storage;

import com.lorlanex.android.tiku.storage.CategoriesManager;
import com.lorlanex.android.tiku.storage.bean.Categories;
import com.velrono.data.server.entity.Category;

/** The exam categories stored on the device (those CategoriesManager keeps), looked up by id. */
public final class CategoryStorageProvider {

    private static final CategoryStorageProvider INSTANCE = new CategoryStorageProvider();
    private final CategoryDataSource categoryDataSource = new CategoryDataSource();

    public static CategoryStorageProvider getInstance() {
        return INSTANCE;
    }

    public CategoryDataSource getCategoryDataSource() {
        return categoryDataSource;
    }

    /** The same store, under the name the share texts read it by. */
    public CategoryDataSource getCategoryStorage() {
        return categoryDataSource;
    }

    public static class CategoryDataSource {
        /** The category, or null when it is not stored. */
        public Category getProductionCategory(int categoryId) {
            Categories stored = CategoriesManager.getInstance().getCategoryById(categoryId);
            if (stored == null) {
                return null;
            }
            Category category = new Category();
            category.id = categoryId;
            category.name = stored.name;
            return category;
        }

        /** The category's name, or "" when it is not stored. */
        public String getCategoryName(long categoryId) {
            Categories stored = CategoriesManager.getInstance().getCategoryById((int) categoryId);
            return stored == null ? "" : stored.name;
        }
    }
}
