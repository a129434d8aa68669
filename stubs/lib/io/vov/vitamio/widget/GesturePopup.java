/*
 * Stand-in for the customised Vitamio build's gesture popup (not served): the icon, title and
 * percentage that a brightness or volume gesture shows in the middle of the player.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class GesturePopup extends PopupWindow {
    private final TextView title;
    private final TextView progress;

    public GesturePopup(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        progress = new TextView(context);
        content.addView(title);
        content.addView(progress);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setIcon(int resId) {
        title.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setProgress(int percent) {
        progress.setText(percent + "%");
    }
}
