package com.zaltenex.edu.module.textinput.expression.emoji;

/** One emoji of the input panel, by the text code it is sent as. */
public class EmojiIcon {
    private final String text;

    public EmojiIcon(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
