/*
 * Holds a category id, its sort position and a study-plan flag. It can be passed through a Parcel
 * and serves as a drag-sort item that always reports itself draggable with an empty name.
 */
package com.velrono.data.server.sc.entity;

import dragsort.DragSortItem;

import android.os.Parcel;
import android.os.Parcelable;

public class SCGoodsProductCategorySort implements Parcelable, DragSortItem {

    public int sort;

    public long category;

    public boolean isInStudyPlan;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order long, int, byte must match the reads in the Parcel constructor;
        // reordering either side garbles every field.
        parcel.writeLong(category);
        parcel.writeInt(sort);
        // Stores the boolean as a byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        parcel.writeByte((byte) (this.isInStudyPlan ? 1 : 0));
    }

    public SCGoodsProductCategorySort() {
    }

    public SCGoodsProductCategorySort(Parcel in) {
        this.category = in.readLong();
        this.sort = in.readInt();
        isInStudyPlan = in.readByte() != 0;
    }

    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances and
     * arrays.
     */
    public static final Creator<SCGoodsProductCategorySort> CREATOR = new Creator<SCGoodsProductCategorySort>() {
        @Override
        public SCGoodsProductCategorySort createFromParcel(Parcel source) {
            return new SCGoodsProductCategorySort(source);
        }

        @Override
        public SCGoodsProductCategorySort[] newArray(int size) {
            return new SCGoodsProductCategorySort[size];
        }
    };

    @Override
    public String getName() {
        return "";
    }

    @Override
    public boolean isDragEnable() {
        return true;
    }

    /**
     * Intentionally empty: dragging stays enabled because isDragEnable always returns true.
     */
    @Override
    public void setIsDragEnable() {

    }

    public boolean isInStudyPlan() {
        return isInStudyPlan;
    }

    public void setInStudyPlan(boolean inStudyPlan) {
        isInStudyPlan = inStudyPlan;
    }
}
