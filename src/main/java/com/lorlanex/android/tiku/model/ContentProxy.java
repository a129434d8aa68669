package com.lorlanex.android.tiku.model;

import android.text.Html;
import android.widget.TextView;

/**
 * The rich text (HTML) of a question's stem, option, answer or analysis, shown in a text view.
 */
public class ContentProxy implements java.io.Serializable {

    private final String content;

    public ContentProxy(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setView(TextView view) {
        view.setText(content == null ? "" : Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
    }
}
