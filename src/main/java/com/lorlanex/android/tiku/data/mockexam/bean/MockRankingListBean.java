/*
 * One ranking row, made Parcelable so it can be carried in a Parcel. writeToParcel writes nickName
 * and then score, and the Parcel constructor must read them in that same order.
 */
package com.lorlanex.android.tiku.data.mockexam.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a mock subject's ranking: who and the score.
 */
public class MockRankingListBean implements Parcelable {
    public String nickName;
    public double score;

    public MockRankingListBean() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reordering only one side corrupts every
     * value read after it.
     */
    protected MockRankingListBean(Parcel in) {
        nickName = in.readString();
        score = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nickName);
        dest.writeDouble(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel readers rebuild rows through CREATOR, as MockRankingListDetail does with
     * createTypedArrayList.
     */
    public static final Creator<MockRankingListBean> CREATOR = new Creator<MockRankingListBean>() {
        @Override
        public MockRankingListBean createFromParcel(Parcel in) {
            return new MockRankingListBean(in);
        }

        @Override
        public MockRankingListBean[] newArray(int size) {
            return new MockRankingListBean[size];
        }
    };
}
