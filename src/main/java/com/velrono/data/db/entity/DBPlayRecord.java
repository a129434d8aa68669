/*
 * Holds one play record as a plain bean. DBPlayRecordDao maps each of its fourteen fields, in
 * declaration order, to one PLAY_RECORD column and back. Only id and the four String fields can be
 * null; the primitive ones are 0 on a new instance and are stored in NOT NULL columns.
 */
package com.velrono.data.db.entity;

/** A lesson's play record (greenDAO entity of table PLAY_RECORD): where the user left it and when. */
public class DBPlayRecord {
    /**
     * Null until the record is inserted; the DAO then sets it to the new row id.
     */
    private Long id;
    private int lid;
    private int cid;
    private int eid;
    /**
     * A String here, stored as TEXT, unlike the long userId of the other entities; a null stays
     * NULL in the table.
     */
    private String userId;
    private long position;
    private String name;
    private String subjectName;
    private String courseName;
    private long watchTime;
    private int watchType;
    private int goodsId;
    private int liveProductId;
    private long resourceId;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public int getLid() { return lid; }
    public void setLid(int lid) { this.lid = lid; }
    public int getCid() { return cid; }
    public void setCid(int cid) { this.cid = cid; }
    public int getEid() { return eid; }
    public void setEid(int eid) { this.eid = eid; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public long getPosition() { return position; }
    public void setPosition(long position) { this.position = position; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getSubjectName() { return subjectName; }
    public void setSubjectName(String subjectName) { this.subjectName = subjectName; }
    public String getCourseName() { return courseName; }
    public void setCourseName(String courseName) { this.courseName = courseName; }
    public long getWatchTime() { return watchTime; }
    public void setWatchTime(long watchTime) { this.watchTime = watchTime; }
    public int getWatchType() { return watchType; }
    public void setWatchType(int watchType) { this.watchType = watchType; }
    public int getGoodsId() { return goodsId; }
    public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
    public int getLiveProductId() { return liveProductId; }
    public void setLiveProductId(int liveProductId) { this.liveProductId = liveProductId; }
    public long getResourceId() { return resourceId; }
    public void setResourceId(long resourceId) { this.resourceId = resourceId; }
}
