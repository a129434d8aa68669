/*
 * A dialog that shows a rule explanation and a bonus text taken from a TenThousandExamModel. It
 * closes from its close icon or from a touch outside. displayDialog first sets the window
 * animation, a transparent background and centred gravity. It then shows the dialog and reports
 * the show to the GrowingIO agent.
 */
package com.android.tiku.architect.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlanex.android.tiku.model.TenThousandExamModel;
import com.google.zxing.client.android.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class TenThousandExamRuleDialog extends Dialog {

    /**
     * Public, so callers can change these texts after construction.
     */
    public TextView explanationView; // 规则说明
    public TextView bonusView; // 奖励
    private final int designWidth = 480;
    private final int designHeight = 580;

    public TenThousandExamRuleDialog(@NonNull Context context, TenThousandExamModel model) {
        super(context);
        setContentView(R.layout.dialog_rule_ten_thousand_exam);

        explanationView = (TextView) findViewById(R.id.tv_explanation);
        bonusView = (TextView) findViewById(R.id.tv_bonus);

        // A null or empty model field becomes an empty text rather than being passed to setText.
        explanationView.setText(TextUtils.isEmpty(model.explanation) ? "" : model.explanation);
        bonusView.setText(TextUtils.isEmpty(model.bonus) ? "" : model.bonus);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                TenThousandExamRuleDialog.this.dismiss();
            }
        });
    }


    /**
     * After show(), the GrowingIO report runs through four isRightClass checks (Dialog, Toast,
     * TimePickerDialog, PopupMenu). Once one check matches, dispatched is 1 and the remaining
     * checks are skipped.
     */
    public void displayDialog() {
        configureWindow();
        int handled = 1;
        setCanceledOnTouchOutside(true);
        show();
        // 通知 GrowingIO 统计显示事件
        int dispatched;
        if (VdsAgent.isRightClass("com/android/tiku/architect/ui/TenThousandExamRuleDialog", "show", "()V",
                "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) this);
            dispatched = 1;
        } else {
            dispatched = 0;
        }
        // Reached only when the Dialog check did not match.
        if (dispatched == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/TenThousandExamRuleDialog", "show", "()V",
                "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) this);
            dispatched = 1;
        }
        // When this branch runs, handled keeps its initial 1. Otherwise handled takes dispatched,
        // e.g. 1 after a Dialog match, which skips the PopupMenu check.
        if (dispatched == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/TenThousandExamRuleDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) this);
        } else {
            handled = dispatched;
        }
        // Runs only when no earlier check matched, i.e. dispatched and handled are both 0.
        if (handled == 0 && VdsAgent.isRightClass("com/android/tiku/architect/ui/TenThousandExamRuleDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) this);
        }
    }

    /**
     * Called by displayDialog before show(). The null check skips styling when the dialog has no
     * window.
     */
    public void configureWindow() {
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.send_light_anim);
            window.setBackgroundDrawableResource(R.color.zxing_transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
    }
}
