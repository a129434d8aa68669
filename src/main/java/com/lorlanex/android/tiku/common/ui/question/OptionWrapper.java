package com.lorlanex.android.tiku.common.ui.question;

import com.lorlanex.android.tiku.model.Question;

/**
 * One option of a question as an OptionView shows it: its index and letter, the question type,
 * whether it is right (OptionView.ISRIGHT_*) and whether the user chose it.
 */
public class OptionWrapper {

    public Question.Option option;
    public int qtype;
    public int index;
    public int isRight;
    private boolean userAnswer;

    public boolean isUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(boolean userAnswer) {
        this.userAnswer = userAnswer;
    }
}
