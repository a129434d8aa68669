package com.lorlanex.android.tiku.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A step-by-step guide over a screen: a full-screen, dimmed window that shows the factory's view
 * for step 0, then for each next step, and closes when the guide completes or a step has no view.
 */
public final class GuideWindow {

    public interface GuideViewFactory {
        View onCreateView(GuidePedometer pedometer, int index);
    }

    private GuideWindow() {
    }

    /** Shows step 0 over the anchor's window; the returned dialog tells when the guide closes. */
    public static Dialog show(Activity activity, View anchor, GuideViewFactory factory) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        GuidePedometer pedometer = new GuidePedometer() {
            private int step;

            @Override
            public void onNext() {
                step++;
                showStep(dialog, factory, this, step);
            }

            @Override
            public void onComplete() {
                dialog.dismiss();
            }
        };
        if (showStep(dialog, factory, pedometer, 0)) {
            dialog.show();
        }
        return dialog;
    }

    private static boolean showStep(Dialog dialog, GuideViewFactory factory, GuidePedometer pedometer, int step) {
        View view = factory.onCreateView(pedometer, step);
        if (view == null) {
            dialog.dismiss();
            return false;
        }
        dialog.setContentView(view);
        return true;
    }
}
