/*
 * Identifies the course a CSPro page works on and passes it between Android components as a
 * Parcelable. The copy constructor gives an instance whose fields can change without touching the
 * source's.
 */
package com.zaltenex.newclass.cspro.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Which study-center course a CSPro page is about: the goods (and the order that bought it), its product, the subject and its exam. */
public class CSProParams implements Parcelable {

    public int goodsId;
    public long productId;
    public int categoryId;
    public int secondCategoryId;
    public long orderId;
    public String categoryName;
    public String goodsName;

    public CSProParams() {
    }

    /**
     * Copies all seven fields. The two strings are shared references, and Java strings are
     * immutable.
     */
    public CSProParams(CSProParams params) {
        goodsId = params.goodsId;
        productId = params.productId;
        categoryId = params.categoryId;
        secondCategoryId = params.secondCategoryId;
        orderId = params.orderId;
        categoryName = params.categoryName;
        goodsName = params.goodsName;
    }

    /**
     * Reads in writeToParcel's order: goodsId, productId, categoryId, secondCategoryId, orderId,
     * then the two names, which may be null.
     */
    protected CSProParams(Parcel in) {
        goodsId = in.readInt();
        productId = in.readLong();
        categoryId = in.readInt();
        secondCategoryId = in.readInt();
        orderId = in.readLong();
        categoryName = in.readString();
        goodsName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must go at the same position here and in the Parcel constructor.
        dest.writeInt(goodsId);
        dest.writeLong(productId);
        dest.writeInt(categoryId);
        dest.writeInt(secondCategoryId);
        dest.writeLong(orderId);
        dest.writeString(categoryName);
        dest.writeString(goodsName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CSProParams> CREATOR = new Creator<CSProParams>() {
        @Override
        public CSProParams createFromParcel(Parcel in) {
            return new CSProParams(in);
        }

        @Override
        public CSProParams[] newArray(int size) {
            return new CSProParams[size];
        }
    };
}
