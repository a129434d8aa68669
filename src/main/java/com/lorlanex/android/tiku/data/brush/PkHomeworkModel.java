/*
 * Holds a PK's homework and its matched opponent's record, both filled through setters.
 * isSuccessful is true only when both are non-null, so a caller can check for a complete match
 * before using either.
 */
package com.lorlanex.android.tiku.data.brush;

import com.lorlanex.android.tiku.data.brush.entity.OpPkAnswerInfo;
import com.lorlanex.android.tiku.model.wrapper.Homework;

/** A PK's questions with the opponent matched for it; a match needs both. */
public class PkHomeworkModel {
    private Homework homework;
    private OpPkAnswerInfo opPkAnswerInfo;

    public Homework getHomework() {
        return homework;
    }

    public void setHomework(Homework homework) {
        this.homework = homework;
    }

    public OpPkAnswerInfo getOpPkAnswerInfo() {
        return opPkAnswerInfo;
    }

    public void setOpPkAnswerInfo(OpPkAnswerInfo opPkAnswerInfo) {
        this.opPkAnswerInfo = opPkAnswerInfo;
    }

    public boolean isSuccessful() {
        return homework != null && opPkAnswerInfo != null;
    }
}
