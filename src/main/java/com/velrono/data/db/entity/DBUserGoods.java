/*
 * Holds one bought goods of the user as a plain bean with getters and setters and three small
 * helpers. LocalDbHelperImpl.saveUserGoods writes the whole object as Gson JSON into USER_GOODS,
 * keyed by goodsId and goodsType joined with an underscore and ordered by sortOrder, so every
 * field here is saved and restored together. Two entries for one user with the same goodsId and
 * goodsType replace each other. The two String fields named after JSON are kept as plain text
 * inside that JSON and not parsed by this class.
 */
package com.velrono.data.db.entity;

/** A goods the user has bought, as the app keeps it for the course lists. */
public class DBUserGoods {
    /**
     * Boxed and null on a new object; saveUserGoods does not use it for the row key.
     */
    private Long id;
    /**
     * Boxed, so it may be null; in the row key a null prints as "null", giving "null_2" for
     * goodsType 2.
     */
    private Integer goodsId;
    /**
     * saveUserGoods files the row under its own userId argument and does not set this field, so
     * the JSON keeps whatever value the object had, 0 for a new one.
     */
    private long userId;
    private int firstCategory;
    private int secondCategory;
    private int buyType;
    private long startTime;
    private long endTime;
    private int status;
    private String resource;
    private long createTime;
    private String goodsName;
    private int signStatus;
    private long learningTime;
    private int goodsGroupId;
    private int goodsResourceType;
    /**
     * Written as the SORT column of the goods row.
     */
    private int sortOrder;
    /**
     * Second half of the row key; goodsId 15 with goodsType 2, for example, gives the key "15_2".
     */
    private int goodsType;
    private int isGoodsUp;
    private long buyOrderId;
    /**
     * The four progress values are doubles stored as they are; no range is enforced here.
     */
    private double videoProgress;
    private double liveProgress;
    private double homeworkProgress;
    private double paperProgress;
    private String agreementName;
    private int isStudyPro;
    private int lessonCount;
    private long studyLength;
    /**
     * Kept as a String and saved verbatim inside the goods JSON.
     */
    private String courseLiveBeanJson;
    private String subListJson;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public long getLearningTime() {
        return learningTime;
    }

    public void setLearningTime(long learningTime) {
        this.learningTime = learningTime;
    }

    public int getGoodsGroupId() {
        return goodsGroupId;
    }

    public void setGoodsGroupId(int goodsGroupId) {
        this.goodsGroupId = goodsGroupId;
    }

    public int getGoodsResourceType() {
        return goodsResourceType;
    }

    public void setGoodsResourceType(int goodsResourceType) {
        this.goodsResourceType = goodsResourceType;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getIsGoodsUp() {
        return isGoodsUp;
    }

    public void setIsGoodsUp(int isGoodsUp) {
        this.isGoodsUp = isGoodsUp;
    }

    public long getBuyOrderId() {
        return buyOrderId;
    }

    public void setBuyOrderId(long buyOrderId) {
        this.buyOrderId = buyOrderId;
    }

    public double getVideoProgress() {
        return videoProgress;
    }

    public void setVideoProgress(double videoProgress) {
        this.videoProgress = videoProgress;
    }

    public double getLiveProgress() {
        return liveProgress;
    }

    public void setLiveProgress(double liveProgress) {
        this.liveProgress = liveProgress;
    }

    public double getHomeworkProgress() {
        return homeworkProgress;
    }

    public void setHomeworkProgress(double homeworkProgress) {
        this.homeworkProgress = homeworkProgress;
    }

    public double getPaperProgress() {
        return paperProgress;
    }

    public void setPaperProgress(double paperProgress) {
        this.paperProgress = paperProgress;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public int getIsStudyPro() {
        return isStudyPro;
    }

    public void setIsStudyPro(int isStudyPro) {
        this.isStudyPro = isStudyPro;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public long getStudyLength() {
        return studyLength;
    }

    public void setStudyLength(long studyLength) {
        this.studyLength = studyLength;
    }

    /**
     * Returns buyType as stored, with no conversion or default.
     */
    public int getSafeBuyType() {
        return buyType;
    }

    /**
     * Returns buyOrderId as stored, with no conversion or default.
     */
    public long getSafeBuyOrderId() {
        return buyOrderId;
    }

    /** The list a goods belongs to: the request type, and 1 more for the expired list (status 1). */
    public int getGoodsTypeByPara(int type, int status) {
        // Only status 1 shifts the type: type 4 with status 1 gives 5, while status 0 or 2 gives
        // 4. Reads no field of this object.
        return status == 1 ? type + 1 : type;
    }

    public String getCourseLiveBeanJson() {
        return courseLiveBeanJson;
    }

    public void setCourseLiveBeanJson(String courseLiveBeanJson) {
        this.courseLiveBeanJson = courseLiveBeanJson;
    }

    public String getSubListJson() {
        return subListJson;
    }

    public void setSubListJson(String subListJson) {
        this.subListJson = subListJson;
    }
}
