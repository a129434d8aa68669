/*
 * Carries a CSPro video page's launch data between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel move the fields in one fixed order, and CREATOR calls that
 * constructor when the system rebuilds the object. Boxed fields that may be null go through
 * writeValue and readValue, and the two info objects go through Java serialization, so nulls and
 * nested data survive the trip.
 */
package com.zaltenex.newclass.cspro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.data.server.cspro.entity.preclass.CSProEnhanceExerciseInfo;
import com.velrono.data.server.cspro.response.csprovideo.HomeworkInfo;

/**
 * What a CSPro video page plays: the course (goods, product, subject), the study path and its
 * source, the resource, where to start, the plan's date, the last play log, and the task's homework.
 */
public class CSProPlayBackVideoParams implements Parcelable {
    private int categoryId;
    private long productId;
    private int goodsId;
    private int secondCategoryId;
    private int pathSource;
    private long pathId;
    /**
     * From playStartTime down, the fields have getters only. On an object built with the
     * no-argument constructor they stay at 0 or null, and only the Parcel constructor fills them.
     */
    private long playStartTime;
    private long videoDuration;
    private long buyOrderId;
    private long homeworkId;
    private Integer resourceType;
    private Long lastLogId;
    private String planDate;
    private HomeworkInfo homeworkInfo;
    private CSProEnhanceExerciseInfo enhanceExerciseInfo;

    public CSProPlayBackVideoParams() {
    }

    /**
     * Must read in exactly the order writeToParcel writes. A Parcel holds no field names, so a
     * swapped or missing read hands every later field the wrong bytes.
     */
    protected CSProPlayBackVideoParams(Parcel in) {
        categoryId = in.readInt();
        productId = in.readLong();
        goodsId = in.readInt();
        secondCategoryId = in.readInt();
        pathSource = in.readInt();
        pathId = in.readLong();
        playStartTime = in.readLong();
        videoDuration = in.readLong();
        buyOrderId = in.readLong();
        homeworkId = in.readLong();
        // readValue restores the boxed Integer or Long, including null, which readInt or readLong
        // could not express.
        resourceType = (Integer) in.readValue(Integer.class.getClassLoader());
        lastLogId = (Long) in.readValue(Long.class.getClassLoader());
        planDate = in.readString();
        // Both casts rely on the objects having been written with writeSerializable below; a null
        // written there reads back as null.
        homeworkInfo = (HomeworkInfo) in.readSerializable();
        enhanceExerciseInfo = (CSProEnhanceExerciseInfo) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeLong(productId);
        dest.writeInt(goodsId);
        dest.writeInt(secondCategoryId);
        dest.writeInt(pathSource);
        dest.writeLong(pathId);
        dest.writeLong(playStartTime);
        dest.writeLong(videoDuration);
        dest.writeLong(buyOrderId);
        dest.writeLong(homeworkId);
        // writeValue tags each value with its type, so a null resourceType or lastLogId comes back
        // as null.
        dest.writeValue(resourceType);
        dest.writeValue(lastLogId);
        dest.writeString(planDate);
        dest.writeSerializable(homeworkInfo);
        dest.writeSerializable(enhanceExerciseInfo);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getSecondCategoryId() {
        return secondCategoryId;
    }

    public void setSecondCategoryId(int secondCategoryId) {
        this.secondCategoryId = secondCategoryId;
    }

    public int getPathSource() {
        return pathSource;
    }

    public void setPathSource(int pathSource) {
        this.pathSource = pathSource;
    }

    public long getPathId() {
        return pathId;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public long getPlayStartTime() {
        return playStartTime;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public long getBuyOrderId() {
        return buyOrderId;
    }

    public long getHomeworkId() {
        return homeworkId;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public Long getLastLogId() {
        return lastLogId;
    }

    public String getPlanDate() {
        return planDate;
    }

    public HomeworkInfo getCSProHomeworkInfo() {
        return homeworkInfo;
    }

    public CSProEnhanceExerciseInfo getCSProEnhanceExerciseInfo() {
        return enhanceExerciseInfo;
    }

    /**
     * Parcelable requires this; Android uses it to rebuild instances, for example from an Intent
     * or a Bundle.
     */
    public static final Creator<CSProPlayBackVideoParams> CREATOR = new Creator<CSProPlayBackVideoParams>() {
        @Override
        public CSProPlayBackVideoParams createFromParcel(Parcel in) {
            return new CSProPlayBackVideoParams(in);
        }

        @Override
        public CSProPlayBackVideoParams[] newArray(int size) {
            return new CSProPlayBackVideoParams[size];
        }
    };
}
