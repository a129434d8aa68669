/*
 * Carries a report page's assessment, goods, subject, source type and answer id string between
 * screens as a Parcelable. The parcel constructor must read the fields in exactly the order and
 * types that writeToParcel writes them: three longs, an int, then a string. Adding or reordering a
 * field means changing both methods together; otherwise the values read back land in the wrong
 * fields.
 */
package com.zaltenex.newclass.assess.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The admission assessment a report page shows: the assessment, the goods it belongs to, its subject and its source (1 a CSPro goods). */
public class AssessReportParams implements Parcelable {

    private long assessId;
    private long goodsId;
    private long categoryId;
    private int sourceType;
    /**
     * Written with writeString and read with readString, so null comes back from the parcel as
     * null.
     */
    private String answerIdStr;

    /**
     * Leaves the ids and source type at 0 and the answer string null until the setters run.
     */
    public AssessReportParams() {
    }

    /**
     * Reads in the same order as writeToParcel below.
     */
    protected AssessReportParams(Parcel in) {
        assessId = in.readLong();
        goodsId = in.readLong();
        categoryId = in.readLong();
        sourceType = in.readInt();
        answerIdStr = in.readString();
    }

    public long getAssessId() {
        return assessId;
    }

    public void setAssessId(long assessId) {
        this.assessId = assessId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getAnswerIdStr() {
        return answerIdStr;
    }

    public void setAnswerIdStr(String answerIdStr) {
        this.answerIdStr = answerIdStr;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(assessId);
        dest.writeLong(goodsId);
        dest.writeLong(categoryId);
        dest.writeInt(sourceType);
        dest.writeString(answerIdStr);
    }

    @Override
    public int describeContents() {
        // 0, meaning none of the fields is a file descriptor.
        return 0;
    }

    /**
     * The framework uses CREATOR to rebuild the object from a parcel, through the protected
     * constructor, and to make typed arrays.
     */
    public static final Creator<AssessReportParams> CREATOR = new Creator<AssessReportParams>() {
        @Override
        public AssessReportParams createFromParcel(Parcel in) {
            return new AssessReportParams(in);
        }

        @Override
        public AssessReportParams[] newArray(int size) {
            return new AssessReportParams[size];
        }
    };
}
