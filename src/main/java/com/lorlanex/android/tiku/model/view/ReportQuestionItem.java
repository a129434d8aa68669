/*
 * Holds one answer-card cell of a report and moves it between screens as a Parcelable. Its status
 * predicates all derive from isCorrect, and its card position is childIndex. The Parcel
 * constructor and writeToParcel share a fixed field order that must stay in step.
 */
package com.lorlanex.android.tiku.model.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question of a report: how it was answered (isCorrect -1 not answered, 0 wrong, 1 half right,
 * 2 right), its type and its place on the report's answer card.
 */
public class ReportQuestionItem implements IAnswerCard, Parcelable {
    /**
     * Starts as not answered, so an item whose result is never set shows as unfinished.
     */
    public int isCorrect = -1;
    public int qType;
    public String qTypeDesc;
    public int groupIndex;
    public int childIndex;
    public String answerCardItemText = "";
    /** The name of the answer-card group the item opens. */
    public String groupName;
    private long questionId;

    public ReportQuestionItem() {
    }

    /**
     * Must read in exactly writeToParcel's order; groupName comes last in both, and reordering or
     * adding a field on one side only would shift every later value.
     */
    protected ReportQuestionItem(Parcel in) {
        isCorrect = in.readInt();
        qType = in.readInt();
        qTypeDesc = in.readString();
        groupIndex = in.readInt();
        childIndex = in.readInt();
        answerCardItemText = in.readString();
        questionId = in.readLong();
        groupName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isCorrect);
        dest.writeInt(qType);
        dest.writeString(qTypeDesc);
        dest.writeInt(groupIndex);
        dest.writeInt(childIndex);
        dest.writeString(answerCardItemText);
        dest.writeLong(questionId);
        dest.writeString(groupName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReportQuestionItem> CREATOR = new Creator<ReportQuestionItem>() {
        @Override
        public ReportQuestionItem createFromParcel(Parcel in) {
            return new ReportQuestionItem(in);
        }

        @Override
        public ReportQuestionItem[] newArray(int size) {
            return new ReportQuestionItem[size];
        }
    };

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQTypeDesc(String qTypeDesc) {
        this.qTypeDesc = qTypeDesc;
    }

    @Override
    public int getQuestionPosition() {
        // The card number is the index within the item's group, not across the whole report.
        return childIndex;
    }

    @Override
    public String getAnswerCardItemText() {
        return answerCardItemText;
    }

    @Override
    public boolean isAnswerFinish() {
        // Any value other than -1 counts as finished, so half right (1) is finished too.
        return isCorrect != -1;
    }

    @Override
    public boolean isAnswerUnFinish() {
        return !isAnswerFinish();
    }

    @Override
    public boolean isAnswerRight() {
        return isCorrect == 2;
    }

    @Override
    public boolean isAnswerWrong() {
        // Only 0 is wrong; half right is reported by its own predicate.
        return isCorrect == 0;
    }

    @Override
    public boolean isAnswerHalfRight() {
        return isCorrect == 1;
    }
}
