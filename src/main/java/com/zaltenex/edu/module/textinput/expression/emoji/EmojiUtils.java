package com.zaltenex.edu.module.textinput.expression.emoji;

/** The input box's side of the emoji: a typed or inserted text with its emoji shown. */
public final class EmojiUtils {

    private EmojiUtils() {
    }

    public static CharSequence parse(String text) {
        return EmojiParser.parse(text);
    }
}
