/*
 * Carries a stage's id and name between screens as a Parcelable, for example in a fragment's
 * arguments. The Parcel constructor must read the fields in the order writeToParcel writes them,
 * the int and then the string, and CREATOR rebuilds the object through that constructor. Changing
 * one order without the other would swap or corrupt the fields.
 */
package com.zaltenex.newclass.cspro.report.secondpage.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One stage of the course's study plan, a tab of the course overview page. */
public class CourseOverViewStage implements Parcelable {

    public int stageId;
    public String stageName;

    public CourseOverViewStage(int stageId, String stageName) {
        this.stageId = stageId;
        this.stageName = stageName;
    }

    protected CourseOverViewStage(Parcel in) {
        stageId = in.readInt();
        stageName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(stageId);
        dest.writeString(stageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CourseOverViewStage> CREATOR = new Creator<CourseOverViewStage>() {
        @Override
        public CourseOverViewStage createFromParcel(Parcel in) {
            return new CourseOverViewStage(in);
        }

        @Override
        public CourseOverViewStage[] newArray(int size) {
            return new CourseOverViewStage[size];
        }
    };
}
