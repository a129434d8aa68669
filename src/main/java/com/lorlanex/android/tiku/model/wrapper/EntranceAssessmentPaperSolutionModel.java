package com.lorlanex.android.tiku.model.wrapper;

import com.lorlanex.android.tiku.model.PaperUserAnswer;
import com.lorlanex.android.tiku.model.Question;

import java.util.List;

/** An assessment paper's questions and the user's answers to them, for its solution screen. */
public class EntranceAssessmentPaperSolutionModel {
    public List<Question> questionList;
    public PaperUserAnswer paperUserAnswer;
}
