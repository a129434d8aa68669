/*
 * Describes one home module entry by name, description, type, position, attached data and a
 * selection flag. Equality and hashing use only type, name and description, so changing position,
 * data or selection never changes equality.
 */
package com.lorlanex.android.tiku.ui.home.index.model;


import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public class HomeModuleItem {

    /**
     * Values meant for type; ItemTypeDef has source retention, so nothing checks them at run time.
     */
    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
    @Retention(RetentionPolicy.SOURCE)
    private @interface ItemTypeDef {
    }
    private String name;
    private String desc;
    // 模块位置，默认0
    private int position = 0;
    /**
     * Held as Object, so readers must know the concrete type to cast it.
     */
    private Object data;

    @ItemTypeDef
    private int type;
    private boolean selected;

    public int getPosition() {
        return position;
    }

    public Object getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HomeModuleItem item = (HomeModuleItem) o;
        // Two items that differ only in selection, position or data compare equal, so a set or map
        // keyed by items keeps just one of them.
        return type == item.type && Objects.equals(name, item.name) && Objects.equals(desc, item.desc);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, keeping hashed lookups consistent; a null name
        // or desc is allowed.
        return Objects.hash(type, name, desc);
    }

    public void setType(@ItemTypeDef int type) {
        this.type = type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }
}
