package com.lorlanex.android.tiku.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The share button at the right of a report's title bar: white over the report's header, dark
 * once the bar turns white.
 */
public class ShareLayout extends TextView {

    public ShareLayout(Context context) {
        super(context);
        setText("分享");
        setGravity(Gravity.CENTER);
        changeToWhiteTheme(false);
    }

    /** whiteTheme: the bar behind is white, so the button is drawn dark. */
    public void changeToWhiteTheme(boolean whiteTheme) {
        setTextColor(whiteTheme ? Color.BLACK : Color.WHITE);
    }
}
