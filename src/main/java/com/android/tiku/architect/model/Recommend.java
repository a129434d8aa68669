/*
 * Carries a sales-activity course between screens as a Parcelable. writeToParcel flattens every
 * field, and the Parcel constructor, reached through CREATOR, reads them back in the same order.
 * The three boxed fields (price, oldPrice, marketingOpt) go through writeValue and readValue, so a
 * null survives the trip instead of turning into 0.
 */
package com.android.tiku.architect.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course of a sales activity, as its row shows it. During a limited-time discount
 * (activityType 1) the old price is struck through and the row counts down to endTime.
 */
public class Recommend implements Parcelable {
    public int id;
    public String lessonName;
    public String teacher;
    public String marketingTag;
    public String timeArrange;
    public String idoneityPersons;
    public Double price;
    public Double oldPrice;
    public int activityType;
    public long endTime;
    /** What the sale line shows without a discount: 0 nothing, 1 the buyers, 2 the places left. */
    public Integer marketingOpt;
    public int purchaser;
    public int stock;
    /** The course detail's pages (HTML), its goods group (buying, comments) and share picture. */
    public String lessonIntroduce;
    public String curriculumSchedule;
    public String teacherIntroduce;
    public int groupId;
    public String shareImg;

    public Recommend() {
    }

    /**
     * Reads the fields strictly in the order writeToParcel wrote them. A new field must be added
     * at the same place in both methods, or every later field is read from the wrong bytes.
     */
    protected Recommend(Parcel in) {
        id = in.readInt();
        lessonName = in.readString();
        teacher = in.readString();
        marketingTag = in.readString();
        timeArrange = in.readString();
        idoneityPersons = in.readString();
        // readValue with the Double class loader gives back the boxed value or null, matching
        // writeValue on the writing side.
        price = (Double) in.readValue(Double.class.getClassLoader());
        oldPrice = (Double) in.readValue(Double.class.getClassLoader());
        activityType = in.readInt();
        endTime = in.readLong();
        marketingOpt = (Integer) in.readValue(Integer.class.getClassLoader());
        purchaser = in.readInt();
        stock = in.readInt();
        lessonIntroduce = in.readString();
        curriculumSchedule = in.readString();
        teacherIntroduce = in.readString();
        groupId = in.readInt();
        shareImg = in.readString();
    }

    /**
     * The write order here is the contract the Parcel constructor reads by, field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(lessonName);
        dest.writeString(teacher);
        dest.writeString(marketingTag);
        dest.writeString(timeArrange);
        dest.writeString(idoneityPersons);
        dest.writeValue(price);
        dest.writeValue(oldPrice);
        dest.writeInt(activityType);
        dest.writeLong(endTime);
        dest.writeValue(marketingOpt);
        dest.writeInt(purchaser);
        dest.writeInt(stock);
        dest.writeString(lessonIntroduce);
        dest.writeString(curriculumSchedule);
        dest.writeString(teacherIntroduce);
        dest.writeInt(groupId);
        dest.writeString(shareImg);
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field; Android looks it up to rebuild a Recommend, for
     * example from Intent extras.
     */
    public static final Creator<Recommend> CREATOR = new Creator<Recommend>() {
        @Override
        public Recommend createFromParcel(Parcel in) {
            return new Recommend(in);
        }

        @Override
        public Recommend[] newArray(int size) {
            return new Recommend[size];
        }
    };

    /**
     * True only for activityType 1. Any other code, including 0 for an unset field, counts as no
     * limited-time discount.
     */
    public boolean isDiscountedLimit() {
        return activityType == 1;
    }
}
