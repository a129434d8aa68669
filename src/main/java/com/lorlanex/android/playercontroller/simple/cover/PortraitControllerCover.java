/*
 * Adds one button after play/pause that sends event -104 with a null bundle. This is the same code
 * the full-screen bar's exit button sends.
 */
package com.lorlanex.android.playercontroller.simple.cover;

import android.content.Context;
import android.widget.LinearLayout;

/** The controls in portrait: full screen beside play/pause. */
public class PortraitControllerCover extends ControllerCover {

    public PortraitControllerCover(Context context) {
        super(context);
    }

    @Override
    protected void addButtons(Context context, LinearLayout bar) {
        bar.addView(button(context, "全屏", v -> notifyReceiverEvent(-104, null)));
    }
}
