/*
 * Keeps what a question screen needs to restore one question after recreation: its id, whether it
 * was finished, and the typed answers. These values are fixed at construction, written to a Parcel
 * in a set order, and read back by the Parcel constructor in that same order.
 */
package com.lorlanex.android.tiku.model.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a question screen keeps of one question across a recreation: its id, whether it was
 * finished, and the answers given.
 */
public class QuestionStoreState implements Parcelable {

    private final long questionId;
    private final boolean finish;
    /**
     * The constructor keeps the caller's list itself, not a copy, so later edits to that list show
     * through here until it is parcelled.
     */
    private final List<QuestionWrapper.Answer> answers;

    public QuestionStoreState(long questionId, boolean finish, List<QuestionWrapper.Answer> answers) {
        this.questionId = questionId;
        this.finish = finish;
        this.answers = answers;
    }

    protected QuestionStoreState(Parcel in) {
        questionId = in.readLong();
        // The boolean is stored as a byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        finish = in.readByte() != 0;
        // A fresh list is filled in, so a restored state never has null answers.
        answers = new ArrayList<>();
        in.readTypedList(answers, QuestionWrapper.Answer.CREATOR);
    }

    public long getQuestionId() {
        return questionId;
    }

    public boolean isFinish() {
        return finish;
    }

    public List<QuestionWrapper.Answer> getAnswers() {
        return answers;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(questionId);
        dest.writeByte((byte) (finish ? 1 : 0));
        dest.writeTypedList(answers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuestionStoreState> CREATOR = new Creator<QuestionStoreState>() {
        @Override
        public QuestionStoreState createFromParcel(Parcel in) {
            return new QuestionStoreState(in);
        }

        @Override
        public QuestionStoreState[] newArray(int size) {
            return new QuestionStoreState[size];
        }
    };
}
