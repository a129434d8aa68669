package com.android.tiku.architect.ui.span;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import com.lorlanex.android.tiku.ui.browse.BrowseActivity;

/** A link in a text that opens in the app's browser. */
public class CustomUrlSpan extends URLSpan {

    private final Context context;

    public CustomUrlSpan(Context context, String url) {
        super(url);
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        BrowseActivity.start(context, getURL());
    }

    /** Makes each web address in the text a link that opens in the app's browser. */
    public static SpannableStringBuilder applyUrlSpans(Context context, SpannableStringBuilder text) {
        Linkify.addLinks(text, Linkify.WEB_URLS);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new CustomUrlSpan(context, span.getURL()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
