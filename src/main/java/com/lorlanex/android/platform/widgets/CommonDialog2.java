/*
 * A modal dialog with an optional title, message, tip line and custom content view, and up to
 * three buttons. It is built either directly through its setters or through the nested Builder,
 * which collects values in Params and copies them onto a new dialog in create(). Before the dialog
 * is first shown, the setters only store values in fields. onCreate then inflates the layout, and
 * initViews reads those fields to fill, hide or wire each view, so content must be set before
 * show(). After that, the text setters update views that already exist, and button clicks report
 * the dialog and one of the BUTTON_ constants to an OnButtonClickListener.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import platform.R;
import androidx.annotation.NonNull;

public class CommonDialog2 extends Dialog {

    /**
     * Passed as the which argument of OnButtonClickListener.onClick3, so one listener can tell the
     * three buttons apart.
     */
    public static final int BUTTON_POSITIVE = 1;
    public static final int BUTTON_NEGATIVE = 2;
    public static final int BUTTON_NEUTRAL = 3;
    /**
     * 标题
     */
    protected TextView titleView;
    /**
     * 对话框内容
     */
    protected TextView messageView;
    /**
     * Optional in the layout: every use checks it for null, and it is shown only when tipText is
     * non-empty.
     */
    protected TextView tipView;
    /**
     * 内容容器
     */
    protected View messageContainer;
    /**
     * 内容容器包层FrameLayout
     */
    protected FrameLayout bodyContainer;
    /**
     * 内容容器
     */
    protected FrameLayout customViewContainer;
    /**
     * 底部按钮分割线
     */
    protected View topDivider;
    /**
     * 负反馈按钮
     */
    protected Button negativeButton;
    /**
     * 正反馈按钮
     */
    protected Button positiveButton;
    protected Button neutralButton;
    /**
     * Dividers next to the positive and negative buttons. They are optional in the layout, hidden
     * in initViews, and shown again only beside a button that has text.
     */
    private View positiveDivider;
    private View negativeDivider;
    /**
     * Content fields read once by initViews; until onCreate has run, they are the only place a
     * setter's value lives.
     */
    protected CharSequence title;
    protected CharSequence message;
    protected View customView;

    protected CharSequence neutralText;
    protected CharSequence positiveText;
    protected CharSequence negativeText;
    protected CharSequence tipText;
    private OnButtonClickListener positiveListener;
    private CommonDialog2.OnButtonClickListener neutralListener;
    private OnButtonClickListener negativeListener;

    /**
     * Null leaves the message view's own gravity alone; initViews applies a value only when a
     * message is present.
     */
    protected Integer gravity;
    protected boolean cancelable;
    protected int minHeight;
    /**
     * Read only by the neutral button's click handler; positive and negative clicks dismiss the
     * dialog regardless. Params.apply always overwrites it, with true by default.
     */
    public boolean dismissOnButtonClick = true;

    /**
     * Subclasses may return another layout. It must contain tv_title, tv_message, fl_message,
     * body_container, fl_custom, btn_panel and the three button ids, because initViews and
     * hideEmptyButtonBar use them without null checks; tv_tip and the divider views may be absent.
     */
    protected int getLayoutResId() {
        return R.layout.dialog_common2;
    }


    public CommonDialog2(Context context) {
        // Always uses the IndigoCommonDialog style; no constructor takes another theme.
        super(context, R.style.IndigoCommonDialog);
    }

    /**
     * Null until onCreate has run, because initViews assigns it.
     */
    public Button getNeutralButton() {
        return neutralButton;
    }

    /**
     * Positive, neutral and negative text are all checked here, so a dialog whose only button
     * text is negative keeps the panel visible.
     */
    protected void hideEmptyButtonBar() {
        // Runs after the buttons are configured in initViews. TextUtils.isEmpty treats null and
        // zero-length text alike, so a zero-length label also counts as no button.
        if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(neutralText)
                && TextUtils.isEmpty(negativeText)) {
            findViewById(R.id.btn_panel).setVisibility(View.GONE);
        }
    }

    /**
     * Has an effect only after onCreate, since customViewContainer is assigned in initViews; the
     * left and right padding are reset to zero.
     */
    public void setContentPadding(int top, int bottom) {
        if (customViewContainer != null) {
            customViewContainer.setPadding(0, top, 0, bottom);
        }
    }

    /**
     * After creation this only changes the label: whether the button is visible and has a click
     * handler was decided once in initViews, from the text at that time.
     */
    public void setPositiveText(CharSequence positiveText) {
        this.positiveText = positiveText;
        if (positiveButton != null) {
            positiveButton.setText(positiveText);
        }
    }

    /**
     * Read at click time, so replacing it after show() still takes effect, provided the button got
     * its handler in initViews.
     */
    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Only stored; initViews applies it to the message view, so it must be set before the dialog
     * is created.
     */
    public void setGravity(Integer gravity) {
        this.gravity = gravity;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setNegativeListener(OnButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setNegativeText(CharSequence negativeText) {
        this.negativeText = negativeText;
        if (negativeButton != null) {
            negativeButton.setText(negativeText);
        }
    }

    public void setNeutralText(CharSequence neutralText) {
        this.neutralText = neutralText;
        if (neutralButton != null) {
            neutralButton.setText(neutralText);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, whose findViewById calls look up views in
        // this layout.
        setContentView(getLayoutResId());
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs after onCreate, so positiveButton is already assigned here.
        positiveButton.requestFocus();
    }

    public void setNeutralListener(OnButtonClickListener neutralListener) {
        this.neutralListener = neutralListener;
    }

    public void setCancelableValue(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setTipText(CharSequence tipText) {
        this.tipText = tipText;
        // An empty tip leaves the tip view as it was rather than hiding it; only initViews hides
        // it.
        if (tipView != null && !TextUtils.isEmpty(tipText)) {
            tipView.setText(tipText);
            tipView.setVisibility(View.VISIBLE);
        }
    }

    public void setCustomView(View customView) {
        // The view is attached to customViewContainer only in initViews, so setting it after
        // onCreate does not change what is shown.
        this.customView = customView;


    }

    @Override
    public void setTitle(CharSequence title) {
        // super is not called, so the text goes only to the layout's own title view and not to the
        // window title.
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }


    /**
     * 其他代码都是获取View和设置View的属性
     */
    protected void initViews() {
        // An empty title hides its view, so an untitled dialog has no title row.
        titleView = findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView = findViewById(R.id.tv_message);
        tipView = findViewById(R.id.tv_tip);
        messageContainer = findViewById(R.id.fl_message);

        // When there is no message, the whole fl_message container is hidden, not only the text
        // view; gravity is applied only when there is a message.
        if (TextUtils.isEmpty(message)) {
            messageContainer.setVisibility(View.GONE);
        } else {
            if (gravity != null) {
                messageView.setGravity(gravity);
            }
            messageView.setText(message);
        }
        bodyContainer = findViewById(R.id.body_container);
        customViewContainer = findViewById(R.id.fl_custom);
        // Without a custom view, the wrapping body_container is hidden; otherwise the view fills
        // fl_custom in both directions.
        if (customView == null) {
            bodyContainer.setVisibility(View.GONE);
        } else {
            customViewContainer.addView(customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        topDivider = findViewById(R.id.fl_container_all);
        positiveDivider = findViewById(R.id.view_divider_h1);
        negativeDivider = findViewById(R.id.view_divider_h2);
        positiveButton = findViewById(R.id.btn_positive);
        neutralButton = findViewById(R.id.btn_neutral);
        negativeButton = findViewById(R.id.btn_negative);
        // Every divider starts hidden, so that below only the dividers next to a visible button
        // are turned back on.
        if (topDivider != null) {
            topDivider.setVisibility(View.GONE);
        }
        if (positiveDivider != null) {
            positiveDivider.setVisibility(View.GONE);
        }
        if (negativeDivider != null) {
            negativeDivider.setVisibility(View.GONE);
        }
        // A button with empty text is hidden and gets no click handler.
        if (TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.GONE);
        } else {
            if (positiveDivider != null) {
                positiveDivider.setVisibility(View.VISIBLE);
            }
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener cannot
                    // keep it open; it still receives the dialog instance.
                    dismiss();
                    if (positiveListener != null) {
                        positiveListener.onClick3(CommonDialog2.this, BUTTON_POSITIVE);
                    }
                    // Records the click with the Sensors Data auto-track helper, after the
                    // listener has returned.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.GONE);
        } else {
            if (negativeDivider != null) {
                negativeDivider.setVisibility(View.VISIBLE);
            }
            // Set visible explicitly, which overrides any visibility the layout gave the negative
            // button.
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    dismiss();
                    if (negativeListener != null) {
                        negativeListener.onClick3(CommonDialog2.this, BUTTON_NEGATIVE);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        if (tipView != null) {
            if (TextUtils.isEmpty(tipText)) {
                tipView.setVisibility(View.GONE);
            } else {
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(tipText);
            }
        }

        // The neutral button has no divider of its own.
        if (TextUtils.isEmpty(neutralText)) {
            neutralButton.setVisibility(View.GONE);
        } else {


            neutralButton.setText(neutralText);

            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // When dismissOnButtonClick is false, the dialog stays open after a neutral
                    // click and the listener decides whether to dismiss it.
                    if (CommonDialog2.this.dismissOnButtonClick) {
                        dismiss();
                    }


                    if (neutralListener != null) {
                        neutralListener.onClick3(CommonDialog2.this, BUTTON_NEUTRAL);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }


        hideEmptyButtonBar();
    }

    /**
     * which is one of BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL; for the first two, the
     * dialog is already dismissed when this is called.
     */
    public interface OnButtonClickListener {
        void onClick3(CommonDialog2 dialog, int which);
    }

    /**
     * Collects settings in a Params object without touching any dialog; nothing is built until
     * create() or show().
     */
    public static class Builder {
        /**
         * Protected, so subclass builders can add their own settings before create applies them.
         */
        protected final Params params;

        public Builder(Context context) {
            params = new Params(context);
        }

        /**
         * Dialog.setCancelable takes params.cancelable, which is false unless setCancelable(true)
         * was called. So by default a built dialog ignores back presses, and outside touches
         * cancel it only when the flag is true and setCanceledOnTouchOutside(false) was not called.
         */
        public CommonDialog2 create() {

            // createDialog is the hook that lets a subclass builder return a CommonDialog2
            // subclass, which the params then fill.
            final CommonDialog2 dialog = createDialog(params.context);
            params.apply(dialog);
            dialog.setCancelable(params.cancelable);
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(params.canceledOnTouchOutside);
            }
            return dialog;
        }

        @NonNull
        protected CommonDialog2 createDialog(Context context) {
            return new CommonDialog2(context);
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Passed to the dialog's setCancelableValue. This is separate from setCancelable, whose
         * value is what Dialog.setCancelable receives.
         */
        public Builder setCancelableFlag(boolean cancelableFlag) {
            params.cancelableFlag = cancelableFlag;
            return this;
        }

        /**
         * text is a string resource id, resolved at once through the builder's context; the other
         * int overloads do the same.
         */
        public Builder setPositiveButton(int text, final OnButtonClickListener listener) {
            params.positiveText = params.context.getText(text);
            params.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, final OnButtonClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder setMessage(int messageId) {
            params.message = params.context.getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.message = message;
            return this;
        }

        public Builder setMessage(CharSequence message, boolean linkable) {
            params.message = message;
            params.messageLinkable = linkable;
            return this;
        }

        /**
         * The int is boxed into Params.gravity, so once this is called even a value of zero is
         * passed on to the dialog.
         */
        public Builder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        /**
         * Only values above zero reach the dialog.
         */
        public Builder setMinHeight(int minHeight) {
            params.minHeight = minHeight;
            return this;
        }

        public Builder setNegativeButton(int text, final OnButtonClickListener listener) {
            params.negativeText = params.context.getText(text);
            params.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, final OnButtonClickListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(int text, final OnButtonClickListener listener) {
            params.neutralText = params.context.getText(text);
            params.neutralListener = listener;
            return this;
        }

        /**
         * The flag is copied onto the dialog and read only by the neutral button, so positive and
         * negative clicks are unaffected.
         */
        public Builder setNeutralButton(int text, final OnButtonClickListener listener, boolean dismissOnButtonClick) {
            setNeutralButton(text, listener);
            params.dismissOnButtonClick = dismissOnButtonClick;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, final OnButtonClickListener listener) {
            params.neutralText = text;
            params.neutralListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, final OnButtonClickListener listener, boolean dismissOnButtonClick) {
            setNeutralButton(text, listener);
            params.dismissOnButtonClick = dismissOnButtonClick;
            return this;
        }

        public Builder setTipText(CharSequence tipText) {
            params.tipText = tipText;
            return this;
        }

        /**
         * Both setTitle4 and setTitle3 write params.title, so whichever is called last wins.
         */
        public Builder setTitle4(int titleId) {
            params.title = params.context.getText(titleId);
            return this;
        }

        public Builder setTitle3(CharSequence title) {
            params.title = title;
            return this;
        }

        public Builder setCustomView(View customView) {
            params.customView = customView;
            return this;
        }

        /**
         * Returns the dialog already showing; use create() to configure it further before showing
         * it.
         */
        public CommonDialog2 show() {
            CommonDialog2 dialog = create();
            dialog.show();
            return dialog;
        }

    }

    /**
     * Holds the builder's settings. By default the dialog is not cancelable, outside touches would
     * cancel it, and buttons dismiss it.
     */
    public static class Params {
        public final Context context;

        public CharSequence title;
        public CharSequence message;
        public CharSequence neutralText;

        public CharSequence positiveText;
        public boolean messageLinkable;
        public CommonDialog2.OnButtonClickListener neutralListener;
        public OnButtonClickListener positiveListener;
        public CharSequence negativeText;
        public OnButtonClickListener negativeListener;
        public CharSequence tipText;
        public View customView;
        /**
         * Boxed, so null can mean unset, and apply then leaves the dialog's own value alone.
         */
        private Integer gravity;
        private Boolean cancelableFlag;
        public int minHeight;
        public boolean cancelable;
        public boolean canceledOnTouchOutside = true;
        public boolean dismissOnButtonClick = true;

        public Params(Context context) {
            this.context = context;
        }

        /**
         * Must run before the dialog is shown: at that point the dialog setters only store values,
         * and initViews uses them later. Each value is copied only when set, except
         * dismissOnButtonClick, which always overwrites the dialog's field.
         */
        public void apply(final CommonDialog2 dialog) {
            if (title != null) {
                dialog.setTitle(title);
            }

            if (message != null) {
                dialog.setMessage(message);
            }

            if (customView != null) {
                dialog.setCustomView(customView);
            }

            // Each listener is tied to its text: when the text is null, the listener is not passed
            // on, even if one was given.
            if (positiveText != null) {
                dialog.setPositiveText(positiveText);
                dialog.setPositiveListener(positiveListener);
            }

            if (neutralText != null) {
                dialog.setNeutralText(neutralText);
                dialog.setNeutralListener(neutralListener);
            }

            if (negativeText != null) {
                dialog.setNegativeText(negativeText);
                dialog.setNegativeListener(negativeListener);
            }

            if (gravity != null) {
                dialog.setGravity(gravity);
            }
            if (cancelableFlag != null) {
                dialog.setCancelableValue(cancelableFlag);
            }
            if (minHeight > 0) {
                dialog.setMinHeight(minHeight);
            }

            dialog.dismissOnButtonClick = dismissOnButtonClick;
        }
    }


}
