/*
 * A drop-down popup with two tappable text rows, calculator and doodle, stacked on a white
 * vertical LinearLayout. Tapping a row first dismisses the popup, then calls the matching listener
 * method if setListener has supplied a listener. Before setListener, a tap only closes the popup.
 * show places the popup just below the given anchor view.
 */
package com.lorlanex.android.tiku.ui.calculator;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorlanex.android.tiku.R;

/**
 * The question header's more menu: the calculator and the doodle (scratch paper).
 */
public class CalculatorPopup extends PopupWindow {

    public interface CalculatorListener {
        void onCalculatorClick();

        void onDoodleClick();
    }

    private CalculatorListener listener;

    public CalculatorPopup(Activity activity) {
        // The last argument makes the popup focusable. The LinearLayout created here becomes the
        // content view, and the next line casts it back to add the rows.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(item(activity, R.string.question_calculator, v -> {
            dismiss();
            if (listener != null) {
                listener.onCalculatorClick();
            }
        }));
        root.addView(item(activity, R.string.question_doodle, v -> {
            dismiss();
            if (listener != null) {
                listener.onDoodleClick();
            }
        }));
    }

    private static TextView item(Activity activity, int text, View.OnClickListener click) {
        TextView view = new TextView(activity);
        view.setText(text);
        // These padding values are raw pixels, not dp, so a row's size varies with screen density.
        view.setPadding(32, 24, 32, 24);
        view.setOnClickListener(click);
        return view;
    }

    public void setListener(CalculatorListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
