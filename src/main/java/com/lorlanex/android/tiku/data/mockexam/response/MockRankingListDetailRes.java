/*
 * Per-subject mock rankings delivered as data, each made Parcelable so a subject's ranking can be
 * passed in a Parcel. A MockRankingListDetail writes its alias, name, user rank and user score,
 * then its rows. The Parcel constructor reads them back in that same order, and the rows are
 * rebuilt through MockRankingListBean.CREATOR.
 */
package com.lorlanex.android.tiku.data.mockexam.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.tiku.data.mockexam.bean.MockRankingListBean;

import java.util.List;

public class MockRankingListDetailRes extends BaseRes {

    /** One ranking per subject of the mock. */
    public List<MockRankingListDetail> data;

    public static class MockRankingListDetail implements Parcelable {
        public String categoryAlias;
        public String categoryName;
        /** The user's own place in the subject, 0 when he has not sat it. */
        public int userRank;
        public double userScore;
        public List<MockRankingListBean> mockRankingList;

        public MockRankingListDetail() {
        }

        /**
         * Must mirror writeToParcel exactly: two strings, an int, a double, then the typed list.
         * If writeTypedList was given a null list, createTypedArrayList returns null, so
         * mockRankingList can come back null.
         */
        protected MockRankingListDetail(Parcel in) {
            categoryAlias = in.readString();
            categoryName = in.readString();
            userRank = in.readInt();
            userScore = in.readDouble();
            mockRankingList = in.createTypedArrayList(MockRankingListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(categoryAlias);
            dest.writeString(categoryName);
            dest.writeInt(userRank);
            dest.writeDouble(userScore);
            // Each row is written through its own writeToParcel, which is why the reader needs
            // MockRankingListBean.CREATOR.
            dest.writeTypedList(mockRankingList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MockRankingListDetail> CREATOR = new Creator<MockRankingListDetail>() {
            @Override
            public MockRankingListDetail createFromParcel(Parcel in) {
                return new MockRankingListDetail(in);
            }

            @Override
            public MockRankingListDetail[] newArray(int size) {
                return new MockRankingListDetail[size];
            }
        };
    }
}
