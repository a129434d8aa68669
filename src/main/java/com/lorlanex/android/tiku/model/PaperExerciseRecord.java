/*
 * Keeps the progress of a paper exercise: answers cached by question id, elapsed answering time,
 * mode, last position, and start and end times. The record converts to JSON through Gson, to a
 * ChapterOrPaperExerciseRecord database row, and to and from Parcels. getPaperExerciseRecord
 * either builds a new row or updates an existing one, and in both cases it stores the JSON
 * produced by toString. The Parcel writer and reader must keep the same field order.
 */
package com.lorlanex.android.tiku.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.lorlanex.android.tiku.model.wrapper.QuestionWrapper;
import com.lorlanex.android.tiku.storage.bean.ChapterOrPaperExerciseRecord;
import com.lorlanex.android.tiku.utils.UserHelper;
import com.yy.android.educommon.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试卷做题记录
 */
public class PaperExerciseRecord implements Parcelable {

    public long boxId;
    public long paperId;
    public int paperType;

    /**
     * 缓存答案数据
     */
    public Map<Long, List<QuestionWrapper.Answer>> questionAnswerMap;

    /**
     * 答卷用时
     */
    public int time;

    public int exerciseMode;

    /**
     * 上次做到第几题
     */
    public int index;

    public long startTime;
    public long endTime;

    public PaperExerciseRecord(long boxId, long paperId, int paperType,
                               Map<Long, List<QuestionWrapper.Answer>> questionAnswerMap, int time, int exerciseMode, int index,
                               long startTime, long endTime) {
        this.boxId = boxId;
        this.paperId = paperId;
        this.paperType = paperType;
        this.questionAnswerMap = questionAnswerMap;
        this.time = time;
        this.exerciseMode = exerciseMode;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Gson uses this no-argument constructor when one is present. Fields missing from the JSON
     * keep their defaults, and questionAnswerMap stays null.
     */
    public PaperExerciseRecord() {
    }

    /**
     * Has no empty check of its own: Gson returns null for null or empty input. A parse failure is
     * logged and also yields null.
     */
    @Nullable public static PaperExerciseRecord fromJson(String json) {
        try {
            return new Gson().fromJson(json, PaperExerciseRecord.class);
        } catch (Exception e) {
            Logger.e("", e);
        }
        return null;
    }

    public ChapterOrPaperExerciseRecord getPaperExerciseRecord(ChapterOrPaperExerciseRecord dbRecord) {
        // With no stored row, a new row is built from this record, taking the user id from
        // UserHelper, paperType as the type and paperId as the chapter-or-paper id. With an
        // existing row, only its JSON is replaced, and the row's box, uid, type and mode stay as
        // they were.
        if (dbRecord == null) {
            ChapterOrPaperExerciseRecord record = new ChapterOrPaperExerciseRecord();
            record.setBoxId(this.boxId);
            record.setUid(UserHelper.getUserId());
            record.setType(this.paperType);
            // toString is the Gson JSON, so the stored text can be read back with fromJson.
            record.setRecordJson(this.toString());
            record.setExerciseMode(this.exerciseMode);
            record.setChapterIdOrPaperId(this.paperId);
            return record;
        } else {
            dbRecord.setRecordJson(this.toString());
            return dbRecord;
        }
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.boxId);
        dest.writeLong(this.paperId);
        dest.writeInt(this.paperType);
        // The map sits between paperType and time in the stream. It is written as a count plus
        // key/list pairs and must be non-null.
        dest.writeInt(this.questionAnswerMap.size());
        for (Map.Entry<Long, List<QuestionWrapper.Answer>> entry : this.questionAnswerMap.entrySet()) {
            dest.writeValue(entry.getKey());
            dest.writeTypedList(entry.getValue());
        }
        dest.writeInt(this.time);
        dest.writeInt(this.exerciseMode);
        dest.writeInt(this.index);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }

    /**
     * Mirrors writeToParcel field for field; reading out of order would shift every value that
     * follows.
     */
    protected PaperExerciseRecord(Parcel in) {
        this.boxId = in.readLong();
        this.paperId = in.readLong();
        this.paperType = in.readInt();
        int questionAnswerMapSize = in.readInt();
        // Sized to the entry count. Keys come back through readValue as boxed Longs, and lists
        // through Answer.CREATOR.
        this.questionAnswerMap = new HashMap<Long, List<QuestionWrapper.Answer>>(questionAnswerMapSize);
        for (int i = 0; i < questionAnswerMapSize; i++) {
            Long key = (Long) in.readValue(Long.class.getClassLoader());
            List<QuestionWrapper.Answer> value = in.createTypedArrayList(QuestionWrapper.Answer.CREATOR);
            this.questionAnswerMap.put(key, value);
        }
        this.time = in.readInt();
        this.exerciseMode = in.readInt();
        this.index = in.readInt();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
    }

    public static final Creator<PaperExerciseRecord> CREATOR =
            new Creator<PaperExerciseRecord>() {
        @Override public PaperExerciseRecord createFromParcel(Parcel source) {
            return new PaperExerciseRecord(source);
        }

        @Override public PaperExerciseRecord[] newArray(int size) {
            return new PaperExerciseRecord[size];
        }
    };
}
