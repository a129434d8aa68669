package com.lorlanex.android.tiku.storage.bean;

/**
 * An exam category: level 1 a group of exams, level 2 an exam, level 3 a subject of the exam.
 */
public class Categories {
    public Long id;
    public String name;
    public String alias;
    public Integer level;
    public Long parent_id;
    public String parent_ids;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The name a subject's row shows: its category's alias, else the given (box) name. */
    public static String getShortName(Categories category, String name) {
        return category != null && category.alias != null && !category.alias.isEmpty() ? category.alias : name;
    }

    public String getAlias() {
        return alias;
    }

    public Integer getLevel() {
        return level;
    }

    public Long getParent_id() {
        return parent_id;
    }

    /** The question boxes of this second-level category, once grouped. */
    private transient java.util.List<QuestionBox> qBoxes;

    public java.util.List<QuestionBox> getQBoxes() {
        return qBoxes;
    }

    public void setQBoxes(java.util.List<QuestionBox> qBoxes) {
        this.qBoxes = qBoxes;
    }
}
