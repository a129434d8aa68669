package com.zaltenex.newclass.cspro.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** Which study-center course a CSPro page is about: the goods, its product and the subject. */
public class CSProParams implements Parcelable {

    public int goodsId;
    public int productId;
    public int categoryId;

    public CSProParams() {
    }

    public CSProParams(CSProParams params) {
        goodsId = params.goodsId;
        productId = params.productId;
        categoryId = params.categoryId;
    }

    protected CSProParams(Parcel in) {
        goodsId = in.readInt();
        productId = in.readInt();
        categoryId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeInt(productId);
        dest.writeInt(categoryId);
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
