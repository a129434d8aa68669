package com.zaltenex.edu.component.chat.model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

/** Formats a chat message's text for its row: its web addresses become links. */
public final class ChatTextFormatter {
    private static final ChatTextFormatter INSTANCE = new ChatTextFormatter();

    private ChatTextFormatter() {
    }

    public static ChatTextFormatter getInstance() {
        return INSTANCE;
    }

    public CharSequence format(Context context, SpannableStringBuilder text) {
        Linkify.addLinks(text, Linkify.WEB_URLS);
        return text;
    }
}
