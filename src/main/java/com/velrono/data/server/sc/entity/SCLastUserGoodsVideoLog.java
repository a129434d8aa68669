/*
 * Records a user's last watched goods video as public fields: course, lesson, schedule, stage,
 * resource, position and teacher details. The recent watch time required by IRecentWatchTimeGetter
 * comes straight from startTime. The course type is kept as a nullable Integer behind accessors,
 * with one null-tolerant read and one check for the value 21.
 */
package com.velrono.data.server.sc.entity;

import com.velrono.data.db.entity.IRecentWatchTimeGetter;

public class SCLastUserGoodsVideoLog implements IRecentWatchTimeGetter {

    public int goodsId;
    public int courseId;
    public int lessonId;
    public String goodsName;

    public long startTime;//开始时间-服务端
    public int videoPosition;//播放位置-服务端-单位：ms
    /**
     * Boxed so a missing type stays distinct from 0; getSafeType and getType expose the two views.
     */
    private Integer type; //课程类型
    public String progress;//学习进度-服务端

    public int secondCategory;
    public int categoryId;//分类id-服务器

    public int scheduleId;//排班ID
    public int stageGroupId;//阶段组ID
    public int stageId;//阶段ID
    public int resourceId;//资源ID

    public long length;//视频文件总长度

    public long buyOrderId;

    public long liveCourseId;

    public String categoryName;
    public String secondCategoryName;

    public int status;//状态-服务端
    /**
     * Boxed Long fields such as this one stay null when unset, unlike the primitive fields, which
     * default to 0.
     */
    public Long uid;

    public Long clsId;//课程id
    public Long id;

    public Long videoDuration;
    public int resourceType;
    public long productId;
    public String productName;
    public int pathSource;
    public String pathName;
    public double orderId;
    public int buyType;
    public Long knowledgeId;
    public String knowledgeName;
    public Long objId;
    public long pathId;

    public String teacherName;
    public String teacherImg;
    public long teacherId;
    public String lessonName;
    @Override
    public long getRecentWatchTime() {
        // The interface value is startTime itself, with no separate watch timestamp.
        return startTime;
    }

    public int getSafeType() {
        // Null-tolerant read: an unset type gives 0, while a stored 21 gives 21.
        return type == null ? 0 : type;
    }

    public Integer getType() {
        return type;
    }

    public boolean isCspro() {
        // Compares the unboxed type with 21, so type must be non-null here; use getSafeType when
        // it may be unset.
        return type == 21;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints type as the raw Integer, so an unset type shows "null". The teacher fields and
        // lessonName are not included.
        return "SCLastUserGoodsVideoLog{" +
                "goodsId=" + goodsId +
                ", courseId=" + courseId +
                ", lessonId=" + lessonId +
                ", goodsName='" + goodsName + '\'' +
                ", startTime=" + startTime +
                ", videoPosition=" + videoPosition +
                ", progress='" + progress + '\'' +
                ", type=" + type +
                ", secondCategory=" + secondCategory +
                ", categoryId=" + categoryId +
                ", scheduleId=" + scheduleId +
                ", stageGroupId=" + stageGroupId +
                ", stageId=" + stageId +
                ", resourceId=" + resourceId +
                ", length=" + length +
                ", buyOrderId=" + buyOrderId +
                ", liveCourseId=" + liveCourseId +
                ", categoryName='" + categoryName + '\'' +
                ", secondCategoryName='" + secondCategoryName + '\'' +
                ", status=" + status +
                ", uid=" + uid +
                ", clsId=" + clsId +
                ", id=" + id +
                ", videoDuration=" + videoDuration +
                ", resourceType=" + resourceType +
                ", productId=" + productId +
                ", productName='" + productName + '\'' +
                ", pathSource=" + pathSource +
                ", pathName='" + pathName + '\'' +
                ", orderId=" + orderId +
                ", buyType=" + buyType +
                ", knowledgeId=" + knowledgeId +
                ", knowledgeName='" + knowledgeName + '\'' +
                ", objId=" + objId +
                ", pathId=" + pathId +
                '}';
    }
}
