package com.lorlanex.android.tiku.data.homework;

import com.lorlanex.android.tiku.model.PaperUserAnswer;
import com.lorlanex.android.tiku.model.PaperUserAnswerBrief;
import com.lorlanex.android.tiku.model.wrapper.PaperContent;

/** A paper with the user's answers to it, the record and the advice, or why they could not be had. */
public class PaperReportModel {
    public PaperContent paperContent;
    public PaperUserAnswer paperUserAnswer;
    public PaperUserAnswerBrief paperUserAnswerBrief;
    public PaperAdviceInfo adviceInfo;
    public Throwable exception;

    public PaperReportModel(PaperContent paperContent, PaperUserAnswer paperUserAnswer,
                            PaperUserAnswerBrief paperUserAnswerBrief, PaperAdviceInfo adviceInfo) {
        this.paperContent = paperContent;
        this.paperUserAnswer = paperUserAnswer;
        this.paperUserAnswerBrief = paperUserAnswerBrief;
        this.adviceInfo = adviceInfo;
    }

    public boolean isSuccessful() {
        return exception == null && paperContent != null && paperUserAnswer != null;
    }
}
