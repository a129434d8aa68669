package com.lorlanex.android.tiku.storage.bean;

/** A textbook (teaching material) of an exam category; chapters hang under it. */
public class Materiale {
    private Long id;
    private String name;
    private Long categoryId;
    /** Whether the textbook is the one chosen in a list (the older textbook list). */
    public boolean isChecked;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }


    /** The category id, 0 when none is known. */
    public long getSafeCategory_id() {
        return categoryId == null ? 0 : categoryId;
    }
}
