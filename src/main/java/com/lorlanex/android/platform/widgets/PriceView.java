package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A price: the yuan sign and the amount. */
public class PriceView extends AppCompatTextView {

    public PriceView(Context context) {
        super(context);
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrice(CharSequence price) {
        setText(android.text.TextUtils.concat("¥", price));
    }

    public void setPriceColor(int color) {
        setTextColor(color);
    }

    /** Shows the word for free in place of a price. */
    public void showFree() {
        setText("免费");
    }
}
