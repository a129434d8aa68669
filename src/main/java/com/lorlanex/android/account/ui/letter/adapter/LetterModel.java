package com.lorlanex.android.account.ui.letter.adapter;

/** One row of a letter-indexed list: its name and the letter it is filed under. */
public class LetterModel {

    private String name;
    private String letter;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }
}
