/*
 * Parcels a built exercise so it can travel between screens. The optional exerciseInfo is written
 * behind a 0/1 presence flag, followed by the typed question list, and the Parcel constructor
 * reads them back in the same order.
 */
package com.lorlanex.android.tiku.model.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorlanex.android.tiku.model.Question;

import java.util.List;

/**
 * A built exercise (chapter, daily or wrong-question practice): its id and name, and its questions.
 */
public class Homework implements Parcelable {

    public ExerciseInfo exerciseInfo;

    public List<Question> questionList;

    public static class ExerciseInfo {
        public long id;
        public String name;
    }

    public Homework() {
    }

    protected Homework(Parcel in) {
        // A flag of 1 means id and name follow; with 0 they are skipped and exerciseInfo stays
        // null.
        if (in.readInt() == 1) {
            exerciseInfo = new ExerciseInfo();
            exerciseInfo.id = in.readLong();
            exerciseInfo.name = in.readString();
        }
        // Questions are rebuilt through Question.CREATOR, matching writeTypedList on the writing
        // side.
        questionList = in.createTypedArrayList(Question.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence flag comes first so the reader knows whether to consume id and name;
        // dropping it would misalign every later read.
        dest.writeInt(exerciseInfo == null ? 0 : 1);
        if (exerciseInfo != null) {
            dest.writeLong(exerciseInfo.id);
            dest.writeString(exerciseInfo.name);
        }
        dest.writeTypedList(questionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Homework> CREATOR = new Creator<Homework>() {
        @Override
        public Homework createFromParcel(Parcel in) {
            return new Homework(in);
        }

        @Override
        public Homework[] newArray(int size) {
            return new Homework[size];
        }
    };
}
