/*
 * Keeps the progress of a homework session: the position last reached, the homework itself, and
 * the cached answers keyed by question id. The record converts both ways to JSON through Gson
 * (fromJson and toString) and to and from Android Parcels (writeToParcel, the Parcel constructor
 * and CREATOR). The Parcel writer and reader must handle the fields in the same order.
 */
package com.lorlanex.android.tiku.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lorlanex.android.tiku.model.wrapper.Homework;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.yy.android.educommon.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkRecord implements Parcelable {
    public long boxId;
    public long techId;

    /**
     * 上次做到第几题
     */
    public int index;

    public Homework mHomework;

    /**
     * 缓存答案数据
     */
    public Map<Long, List<QuestionWrapper.Answer>> questionAnswerMap;

    public HomeworkRecord(long boxId, long techId, int index, Homework homework,
        Map<Long, List<QuestionWrapper.Answer>> questionAnswerMap) {
        this.boxId = boxId;
        this.techId = techId;
        this.index = index;
        this.mHomework = homework;
        this.questionAnswerMap = questionAnswerMap;
    }

    /**
     * Returns null for a null or empty string and for any parse failure, which is logged rather
     * than thrown, so callers need only a null check.
     */
    @Nullable public static HomeworkRecord fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, HomeworkRecord.class);
        } catch (Exception e) {
            Logger.e("", e);
            return null;
        }
    }

    @Override public String toString() {
        // Produces the Gson JSON form that fromJson parses back, not a readable debug string.
        return new Gson().toJson(this);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.boxId);
        dest.writeLong(this.techId);
        dest.writeInt(this.index);
        dest.writeParcelable(this.mHomework, flags);
        // The map is written as a count followed by key/list pairs. questionAnswerMap must be
        // non-null here, or size() throws a NullPointerException.
        dest.writeInt(this.questionAnswerMap.size());
        for (Map.Entry<Long, List<QuestionWrapper.Answer>> entry : this.questionAnswerMap.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
    }

    /**
     * Reads in the exact order writeToParcel writes: two longs, an int, the Homework, then the
     * map. A change on one side must be mirrored on the other.
     */
    protected HomeworkRecord(Parcel in) {
        this.boxId = in.readLong();
        this.techId = in.readLong();
        this.index = in.readInt();
        this.mHomework = in.readParcelable(Homework.class.getClassLoader());
        int questionAnswerMapSize = in.readInt();
        this.questionAnswerMap = new HashMap<>(questionAnswerMapSize);
        for (int i = 0; i < questionAnswerMapSize; i++) {
            // Each key was written as a boxed Long through writeValue, so it is read back through
            // readValue and cast. Each list is rebuilt with Answer.CREATOR to match
            // writeTypedList.
            Long key = (Long) in.readValue(Long.class.getClassLoader());
            List<QuestionWrapper.Answer> value = in.createTypedArrayList(QuestionWrapper.Answer.CREATOR);
            this.questionAnswerMap.put(key, value);
        }
    }

    /**
     * Parcelable requires this static CREATOR to rebuild records and arrays of records from a
     * Parcel.
     */
    public static final Creator<HomeworkRecord> CREATOR = new Creator<HomeworkRecord>() {
        @Override public HomeworkRecord createFromParcel(Parcel source) {
            return new HomeworkRecord(source);
        }

        @Override public HomeworkRecord[] newArray(int size) {
            return new HomeworkRecord[size];
        }
    };
}
