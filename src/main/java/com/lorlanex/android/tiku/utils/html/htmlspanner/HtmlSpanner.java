package com.lorlanex.android.tiku.utils.html.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Stand-in for the HTML-to-span library the app bundles under this name: turns HTML into styled
 * text with the platform's own Html parser.
 */
public class HtmlSpanner {

    public Spannable fromHtml(String html) {
        return new SpannableStringBuilder(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY));
    }
}
