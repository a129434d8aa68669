/*
 * Shows a fixed tip text with one highlighted stretch in a full-width dialog, and tapping the
 * confirm view dismisses it and records the click for Sensors analytics.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widgets.ContextDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import resources.ResourceIds;

public class TipDialog extends ContextDialog {

    /**
     * Holds the view found by the confirm id, and this is the view that dismisses the dialog.
     */
    private TextView tipView;

    public TipDialog(@NonNull Context context) {
        super(context);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain both the confirm and tip content ids, since the lookups below
        // are used without null checks.
        setContentView(ResourceIds.LayoutResIds.dialog_tip);
        tipView = findViewById(ResourceIds.IdResIds.tv_confirm);
        tipView.setOnClickListener(v -> onDismissClick(v));

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textView = findViewById(ResourceIds.IdResIds.tv_tip_content);
        SpannableString spannableString = new SpannableString(getContext().getString(ResourceIds.StringResIds.tip_content));
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(context.getResources().getColor(ResourceIds.ColorResIds.tip_highlight));
        // Colours the characters at indices 10 to 13, because the end index is exclusive. The tip
        // string therefore needs at least 14 characters, or setSpan throws.
        spannableString.setSpan(yellowSpan, 10, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Dismisses first and then reports the click view to the analytics helper.
     */
    @SensorsDataInstrumented
    private void onDismissClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
