/*
 * Carries one delivery's details between Android components as a Parcelable. writeToParcel
 * flattens the eight strings and then the nested list, and CREATOR rebuilds an instance through
 * the protected Parcel constructor. The getters expose the fields, and the class has no setters. A
 * Parcel stores values by position, not by name, so the write sequence and the read sequence must
 * always match field for field.
 */
package com.velrono.data.server.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A delivery of a buy order's goods: the express company (and its phone) and number it goes by,
 * and where it goes to; sameDeliveryNoList holds the goods sent under the same number.
 */
public class UserBuyDelivery implements Parcelable {
    private String goodsName;
    private String deliveryNo;
    private String expressName;
    private String expressPhone;
    private String name;
    private String mobile;
    private String address;
    private String addressDetail;
    private List<BaseUserBuyDelivery> sameDeliveryNoList;

    /**
     * Leaves every field null; with no setters in the class, this instance keeps those nulls
     * unless something outside fills the fields.
     */
    public UserBuyDelivery() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position in
     * both methods, or every later value lands in the wrong field.
     */
    protected UserBuyDelivery(Parcel in) {
        goodsName = in.readString();
        deliveryNo = in.readString();
        expressName = in.readString();
        expressPhone = in.readString();
        name = in.readString();
        mobile = in.readString();
        address = in.readString();
        addressDetail = in.readString();
        // Pairs with writeTypedList; a null list written there is read back as null rather than as
        // an empty list.
        sameDeliveryNoList = in.createTypedArrayList(BaseUserBuyDelivery.CREATOR);
    }

    public static final Creator<UserBuyDelivery> CREATOR = new Creator<UserBuyDelivery>() {
        @Override
        public UserBuyDelivery createFromParcel(Parcel in) {
            return new UserBuyDelivery(in);
        }

        @Override
        public UserBuyDelivery[] newArray(int size) {
            return new UserBuyDelivery[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsName);
        dest.writeString(deliveryNo);
        dest.writeString(expressName);
        dest.writeString(expressPhone);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(address);
        dest.writeString(addressDetail);
        dest.writeTypedList(sameDeliveryNoList);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressPhone() {
        return expressPhone;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public List<BaseUserBuyDelivery> getSameDeliveryNoList() {
        return sameDeliveryNoList;
    }
}
