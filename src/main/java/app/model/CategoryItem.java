/*
 * Item whose name is set once in the constructor; this class exposes it only through a getter.
 */
package app.model;

import base.BaseItem;

public class CategoryItem extends BaseItem {
    private String name;

    public CategoryItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
