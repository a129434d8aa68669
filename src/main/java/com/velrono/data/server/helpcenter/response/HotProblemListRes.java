/*
 * Response envelope for the help center's frequent-problem list: data wraps a list of HotProblemVo
 * items. Only HotProblemVo implements Parcelable, so a single problem's id and title can be passed
 * between Android components while the envelope and DataBean cannot.
 */
package com.velrono.data.server.helpcenter.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The help center's frequent problems. */
public class HotProblemListRes extends BaseRes {
    public DataBean data;

    public HotProblemListRes(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        public List<HotProblemVo> list;

        public static class HotProblemVo implements Parcelable {
            public int id;
            public String title;

            public HotProblemVo() {
            }

            /**
             * Reads id and then title, the same order writeToParcel writes them; changing one side
             * without the other scrambles the values.
             */
            protected HotProblemVo(Parcel in) {
                id = in.readInt();
                title = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(title);
            }

            @Override
            public int describeContents() {
                // 0 because neither field holds a file descriptor.
                return 0;
            }

            public static final Creator<HotProblemVo> CREATOR = new Creator<HotProblemVo>() {
                @Override
                public HotProblemVo createFromParcel(Parcel in) {
                    return new HotProblemVo(in);
                }

                @Override
                public HotProblemVo[] newArray(int size) {
                    return new HotProblemVo[size];
                }
            };
        }
    }
}
