/*
 * A plain bean for one stored e-book. It has no logic; the getters and setters store and return
 * values without checks.
 */
package com.velrono.data.db.entity;

/** An e-book of a bought goods, as the app keeps it. */
public class DBEBook {
    /**
     * id is the only boxed field, so it can be null for a book that has no stored row yet. Every
     * other field is a primitive and reads 0 until it is set.
     */
    private Long id;
    private long userId;
    /**
     * bookId and productId are long, while categoryId, firstCategory, secondCategory and schId are
     * int. Keep those widths when copying them from server objects.
     */
    private long bookId;
    private String bookName;
    private long productId;
    private String productName;
    /**
     * The strings bookName, productName, bookConverUrl and bookResourceUrl may be null, and the
     * getters return them as stored.
     */
    private String bookConverUrl;
    private long bookPublishTime;
    /**
     * isTry is a raw int, with no boolean helper here to interpret its value.
     */
    private int isTry;
    private String bookResourceUrl;
    private int sort;
    private int bookType;
    private int firstCategory;
    private int secondCategory;
    private int categoryId;
    private int schId;
    /**
     * startTime and endTime are two separate longs, and nothing here checks that the end comes
     * after the start.
     */
    private long startTime;
    private long endTime;

    public Long getId() {
        return id;
    }

    /**
     * Setting null marks the object as having no row id again.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBookConverUrl() {
        return bookConverUrl;
    }

    public void setBookConverUrl(String bookConverUrl) {
        this.bookConverUrl = bookConverUrl;
    }

    public long getBookPublishTime() {
        return bookPublishTime;
    }

    public void setBookPublishTime(long bookPublishTime) {
        this.bookPublishTime = bookPublishTime;
    }

    public int getIsTry() {
        return isTry;
    }

    public void setIsTry(int isTry) {
        this.isTry = isTry;
    }

    public String getBookResourceUrl() {
        return bookResourceUrl;
    }

    public void setBookResourceUrl(String bookResourceUrl) {
        this.bookResourceUrl = bookResourceUrl;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getBookType() {
        return bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getFirstCategory() {
        return firstCategory;
    }

    public void setFirstCategory(int firstCategory) {
        this.firstCategory = firstCategory;
    }

    public int getSecondCategory() {
        return secondCategory;
    }

    public void setSecondCategory(int secondCategory) {
        this.secondCategory = secondCategory;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSchId() {
        return schId;
    }

    public void setSchId(int schId) {
        this.schId = schId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

}
