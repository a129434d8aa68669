/*
 * Shows a centered dialog with a title, a message that may be plain or clickable rich text, and
 * one confirm button. Text can come from the constructors or the setters. Each setter stores its
 * value and calls updateViews, which touches only the views that onCreate has already looked up.
 * onCreate runs updateViews once more, so text set before the views existed still appears. A
 * button tap runs the optional listener, dismisses the dialog, and then reports the click to the
 * Sensors Data helper.
 */
package com.zaltenex.newclass.order.paysuccess;

import AppResources.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widgets.ContextDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PaySuccessDialog extends ContextDialog {

    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;

    private String titleText;
    private String contentText;
    private String buttonText;
    private SpannableStringBuilder richText;
    private ButtonClickListener listener;

    public PaySuccessDialog(@NonNull Context context) {
        super(context);
    }

    public PaySuccessDialog(@NonNull Context context, String titleText, String contentText, SpannableStringBuilder richText) {
        super(context);
        this.titleText = titleText;
        this.contentText = contentText;
        this.richText = richText;
    }

    public PaySuccessDialog(@NonNull Context context, String titleText, String contentText, String buttonText, SpannableStringBuilder richText) {
        super(context);
        this.titleText = titleText;
        this.contentText = contentText;
        this.richText = richText;
        this.buttonText = buttonText;
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onCreate(Bundle savedInstanceState) {
        // The views below stay null until this layout is inflated, which is why updateViews checks
        // each one for null.
        setContentView(R.layout.dialog_layout_pay_success_new);

        titleView = findViewById(R.id.sec_challenge_title_txt);
        contentView = findViewById(R.id.sec_challenge_content_txt);
        confirmView = findViewById(R.id.msg_action_btn);
        confirmView.setOnClickListener(v -> onActionClick(v));

        // Sizing the window to WRAP_CONTENT after the content is set lets the dialog shrink to fit
        // its layout rather than the theme's default width.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Applies text stored by the constructors or by setters called before onCreate, which
        // updateViews skipped earlier because the views were null.
        updateViews();
    }

    @Override
    public void show() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Gravity is set on the window each time before super.show(), so the dialog always opens
        // in the middle of the screen.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        super.show();
    }

    //=========================setText=============================//
    public void setContentText(String s) {
        contentText = s;
        updateViews();
    }

    public void setRichText(SpannableStringBuilder s) {
        richText = s;
        updateViews();
    }

    public void setButtonListener(ButtonClickListener l) {
        listener = l;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        updateViews();
    }
    //=============================================================//
    private void updateViews() {
        // A non-empty title is written into the view, while an empty or null title sets the view
        // to GONE rather than leaving the layout's text.
        if (!TextUtils.isEmpty(titleText) && titleView != null) {
            titleView.setText(titleText);
        } else if (TextUtils.isEmpty(titleText) && titleView != null){
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(contentText) && contentView != null) {
            contentView.setText(contentText);
        }
        // Rich text is applied after the plain content, so if both are set the rich text wins.
        // LinkMovementMethod lets its ClickableSpans respond to taps.
        if (
                !TextUtils.isEmpty(richText)
                        && richText != null
                        && contentView != null
        ) {
            contentView.setText(richText);
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // An empty or null button text leaves the label defined in the layout.
        if (!TextUtils.isEmpty(buttonText) && confirmView != null) {
            confirmView.setText(buttonText);
        }
    }

    @SensorsDataInstrumented
    private void onActionClick(View view) {
        // The listener is optional and runs before dismiss(), while the dialog is still showing.
        if (listener != null) {
            listener.onClick();
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public interface ButtonClickListener {
        void onClick();
    }
}
