/*
 * Builds a code-entry dialog. The confirm button stays enabled only while the input holds text,
 * and tapping it hands the current text to the registered OnConfirmListener without closing the
 * dialog. The close button dismisses it. Each tap is also reported to Sensors Data click tracking.
 * Views are looked up in the constructor, so the layout must contain the code input, confirm
 * button and close button ids.
 */
package com.zaltenex.newclass.coupon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import AppResources.AppResourceIds;

public class ExchangeCodeDialog extends Dialog {

    private EditText codeInput;
    private TextView confirmButton;
    /**
     * Read at click time, so it may be set before or after show(); while it is null, a confirm tap
     * only reaches click tracking.
     */
    private OnConfirmListener listener;

    public interface OnConfirmListener {
        void onConfirm(String code);
    }

    public ExchangeCodeDialog(@NonNull Context context) {
        this(context, AppResourceIds.StyleRes.dialog_theme);
    }

    public ExchangeCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        setContentView(AppResourceIds.LayoutRes.dialog_exchange_code);
        codeInput = findViewById(AppResourceIds.IdRes.code_input);
        confirmButton = findViewById(AppResourceIds.IdRes.confirm_button);
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty string disables confirm, e.g. after deleting the last character;
                // whitespace-only text counts as non-empty and enables it.
                if (!TextUtils.isEmpty(s.toString())) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    // The dialog stays open here; the listener decides whether to dismiss it.
                    listener.onConfirm(codeInput.getEditableText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(AppResourceIds.IdRes.close_button).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A transparent window background, so only the layout's own drawing shows around the
        // content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public void showAtCenter() {
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // Gravity is set on the window attributes before show(), so the dialog opens centred.
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
        show();

    }
}
