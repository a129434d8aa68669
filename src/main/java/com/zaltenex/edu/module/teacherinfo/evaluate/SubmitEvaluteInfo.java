/*
 * Holds one evaluation submission (teacher and course ids, text, several scores and user details)
 * and carries it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move the thirteen fields in the same fixed order. CREATOR is the hook the platform
 * uses to rebuild instances. The field list and both methods must therefore change together.
 */
package com.zaltenex.edu.module.teacherinfo.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitEvaluteInfo implements Parcelable {
    private int teacherId;
    private int courseId;
    private String content;
    private int score;
    private String userName;
    private String lessonName;
    private int attitudeScore;
    private int contentScore;
    private int anonymous;
    private String remark;
    private int type;
    private float avgScore;
    private float totalScore;


    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public int getScore() {
        return score;
    }

    public int getAttitudeScore() {
        return attitudeScore;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getContent() {
        return content;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getContentScore() {
        return contentScore;
    }

    public int getType() {
        return type;
    }

    public float getAvgScore() {
        return avgScore;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public String getUserName() {
        return userName;
    }

    public String getRemark() {
        return remark;
    }

    public String getLessonName() {
        return lessonName;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setAttitudeScore(int attitudeScore) {
        this.attitudeScore = attitudeScore;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setContentScore(int contentScore) {
        this.contentScore = contentScore;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAvgScore(float avgScore) {
        this.avgScore = avgScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special marshalling flags are
        // needed.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Ints, strings and floats are interleaved, and the
        // Parcel constructor must read them back in exactly this sequence; otherwise every later
        // field receives misaligned values.
        dest.writeInt(this.teacherId);
        dest.writeInt(this.courseId);
        // writeString accepts null, so unset string fields round-trip as null.
        dest.writeString(this.content);
        dest.writeInt(this.score);
        dest.writeString(this.userName);
        dest.writeString(this.lessonName);
        dest.writeInt(this.attitudeScore);
        dest.writeInt(this.contentScore);
        dest.writeInt(this.anonymous);
        dest.writeString(this.remark);
        dest.writeInt(this.type);
        dest.writeFloat(this.avgScore);
        dest.writeFloat(this.totalScore);
    }

    /**
     * The no-argument constructor leaves every int and float at zero and every string null until
     * the setters fill them.
     */
    public SubmitEvaluteInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Because this constructor is
     * protected, code outside the package and its subclasses obtains parceled instances through
     * CREATOR.
     */
    protected SubmitEvaluteInfo(Parcel in) {
        this.teacherId = in.readInt();
        this.courseId = in.readInt();
        this.content = in.readString();
        this.score = in.readInt();
        this.userName = in.readString();
        this.lessonName = in.readString();
        this.attitudeScore = in.readInt();
        this.contentScore = in.readInt();
        this.anonymous = in.readInt();
        this.remark = in.readString();
        this.type = in.readInt();
        this.avgScore = in.readFloat();
        this.totalScore = in.readFloat();
    }

    /**
     * The Parcelable mechanism looks up this public static field by name to recreate objects.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SubmitEvaluteInfo> CREATOR = new Parcelable.Creator<SubmitEvaluteInfo>() {
        @Override
        public SubmitEvaluteInfo createFromParcel(Parcel source) {
            return new SubmitEvaluteInfo(source);
        }

        @Override
        public SubmitEvaluteInfo[] newArray(int size) {
            return new SubmitEvaluteInfo[size];
        }
    };
}
