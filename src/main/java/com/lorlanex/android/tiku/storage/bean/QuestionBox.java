package com.lorlanex.android.tiku.storage.bean;

/** A question box (the question bank of one subject) of an exam category. */
public class QuestionBox {
    private Long id;
    private String name;
    private Integer category_id;
    private Integer second_category;
    private Integer permission;
    private boolean isSelected;
    private Long version;
    private Integer allExerNum;
    private Integer rightExerNum;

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

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public Integer getSecond_category() {
        return second_category;
    }

    public void setSecond_category(Integer second_category) {
        this.second_category = second_category;
    }

    public Integer getPermission() {
        return permission;
    }

    public void setPermission(Integer permission) {
        this.permission = permission;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    public Integer getAllExerNum() {
        return allExerNum;
    }

    public void setAllExerNum(Integer allExerNum) {
        this.allExerNum = allExerNum;
    }

    public Integer getRightExerNum() {
        return rightExerNum;
    }

    public void setRightExerNum(Integer rightExerNum) {
        this.rightExerNum = rightExerNum;
    }

    /** Wrong-question count and box id of the wrong-question list, and the page title. */
    public int total;
    public String box_id;
    private String pageTitle;

    /** The title of the box's pages (tabs, print, its PDF's name): the page title when set, else the box name. */
    public String getPageTitle() {
        return pageTitle != null ? pageTitle : getName();
    }

    public long safeId() {
        return id == null ? 0 : id;
    }


    /** The second-level course this box is grouped under. */
    private int courseSecondId;

    public int getCourseSecondId() {
        return courseSecondId;
    }

    public void setCourseSecondId(int courseSecondId) {
        this.courseSecondId = courseSecondId;
    }
}
