/*
 * A text view that turns the web addresses in whatever text it is given into tappable links.
 */
package com.zaltenex.edu.component.message.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A message text view whose web addresses are links that open when touched. */
public class UrlClickableTextView extends AppCompatTextView {

    public UrlClickableTextView(Context context) {
        this(context, null);
    }

    public UrlClickableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UrlClickableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this mask each setText scans the text and adds URL spans for web addresses.
        setAutoLinkMask(Linkify.WEB_URLS);
        // Without the link movement method the spans would be drawn but would not receive taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setData(CharSequence text) {
        setText(text);
    }
}
