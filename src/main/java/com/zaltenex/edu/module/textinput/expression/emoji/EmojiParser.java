package com.zaltenex.edu.module.textinput.expression.emoji;

import android.text.SpannableStringBuilder;

/**
 * Turns the emoji codes in a text into their pictures. The room's emoji set (codes and art) is
 * the live SDK's and doesn't ship here, so a text keeps its codes as written.
 */
public final class EmojiParser {

    private EmojiParser() {
    }

    public static CharSequence parse(CharSequence text) {
        return new SpannableStringBuilder(text == null ? "" : text);
    }
}
