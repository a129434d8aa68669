/*
 * Holds one exam tab of the promoted goods list: its second-category id, name and alias through
 * plain getters and setters, plus a public selected flag that marks the chosen tab.
 */
package com.lorlanex.android.distribution.data.bean;

/** One exam (second category) tab of the promoted goods; id 0 is the tab of all. */
public class DistributionTabModel {

    private long secondCategoryId;
    private String secondCategoryName;
    private String categoryAlias;
    /**
     * Read and written directly, with no accessor.
     */
    public boolean selected;

    public long getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(long secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }

    public String getCategoryAlias() {
        return categoryAlias;
    }

    public void setCategoryAlias(String categoryAlias) {
        this.categoryAlias = categoryAlias;
    }
}
