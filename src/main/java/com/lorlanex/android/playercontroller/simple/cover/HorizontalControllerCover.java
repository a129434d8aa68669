/*
 * Appends four buttons to the right of play/pause, in the listed order. Each click only sends its
 * event code with a null bundle to the receiver group. What happens next is up to whichever
 * receiver handles the code.
 */
package com.lorlanex.android.playercontroller.simple.cover;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The controls in full screen: speed (-3029), definition (-3026), picture in picture (-3014) and
 * leaving full screen (-104).
 */
public class HorizontalControllerCover extends ControllerCover {

    public HorizontalControllerCover(Context context) {
        super(context);
    }

    @Override
    protected void addButtons(Context context, LinearLayout bar) {
        bar.addView(button(context, "倍速", v -> notifyReceiverEvent(-3029, null)));
        bar.addView(button(context, "清晰度", v -> notifyReceiverEvent(-3026, null)));
        bar.addView(button(context, "小窗", v -> notifyReceiverEvent(-3014, null)));
        bar.addView(button(context, "退出全屏", v -> notifyReceiverEvent(-104, null)));
    }
}
