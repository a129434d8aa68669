/*
 * Carries a goods name and a count across Android Parcels. writeToParcel writes the name and then
 * the count, and the Parcel constructor reads them back in that same order. CREATOR uses that
 * constructor to rebuild single objects, and it also makes arrays.
 */
package com.velrono.data.server.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One goods of a delivery: its name and how many are sent. */
public class BaseUserBuyDelivery implements Parcelable {
    private String goodsName;
    private int num;

    /**
     * Reads must follow writeToParcel's order, string then int, or each field would be read from
     * the wrong place.
     */
    protected BaseUserBuyDelivery(Parcel in) {
        goodsName = in.readString();
        num = in.readInt();
    }

    public static final Creator<BaseUserBuyDelivery> CREATOR = new Creator<BaseUserBuyDelivery>() {
        @Override
        public BaseUserBuyDelivery createFromParcel(Parcel in) {
            return new BaseUserBuyDelivery(in);
        }

        @Override
        public BaseUserBuyDelivery[] newArray(int size) {
            return new BaseUserBuyDelivery[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeInt(num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getNum() {
        return num;
    }
}
