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
    }
}
