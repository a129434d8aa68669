/*
 * Builds a white, round-cornered message dialog in code. A vertical column holds a title, a
 * message, a slot for a caller's view and a right-aligned row of two buttons; each part stays
 * hidden until it is given content. Setters fill these parts one at a time and return the dialog
 * for chaining, and a text setter shows its view only for non-empty text. A button tap reports
 * BUTTON_NEGATIVE or BUTTON_POSITIVE to that side's listener, then dismisses. AlertDialogBuilder
 * collects the same settings and applies them all in create, so any part left unset stays hidden.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog with an optional title and view, a left (negative) and a right (positive)
 * button. A button is shown only when it has a text; a tap calls its listener and closes the
 * dialog.
 */
public class CommonDialog extends Dialog {

    public interface MessageDialogListener {
        void onClick(CommonDialog dialog, int which);
    }

    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout customContainer;
    private final Button leftButton;
    private final Button rightButton;
    private MessageDialogListener leftListener;
    private MessageDialogListener rightListener;

    public CommonDialog(Context context) {
        super(context);
        // This must come before setContentView below. The platform's own title bar is dropped, so
        // titleView is the only title shown.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Padding is 20dp on three sides and only 8dp at the bottom, where the button row sits.
        int pad = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(context, 8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#444444"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(context, 12), 0, dp(context, 12));
        messageView.setVisibility(View.GONE);
        root.addView(messageView);

        customContainer = new FrameLayout(context);
        customContainer.setVisibility(View.GONE);
        root.addView(customContainer);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        leftButton = new Button(context);
        leftButton.setTextColor(Color.parseColor("#666666"));
        rightButton = new Button(context);
        rightButton.setTextColor(Color.parseColor("#1E6FFF"));
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);
        buttons.addView(leftButton);
        buttons.addView(rightButton);
        root.addView(buttons);

        // Each lambda reads its listener field at tap time, not when the lambda is built. A
        // listener set later with setLeftButtonClickListener or setRightButtonClickListener
        // therefore still takes effect.
        leftButton.setOnClickListener(v -> onButtonClick(leftListener, DialogInterface.BUTTON_NEGATIVE));
        rightButton.setOnClickListener(v -> onButtonClick(rightListener, DialogInterface.BUTTON_POSITIVE));
        setContentView(root);
        if (getWindow() != null) {
            // Swaps the window's default background for an empty GradientDrawable, so the rounded
            // white background of root is what shows at the corners.
            getWindow().setBackgroundDrawable(new GradientDrawable());
        }
    }

    private static int dp(Context context, float dp) {
        // Converts dp to pixels, rounding half up through the +0.5 before truncation. 15dp at
        // density 1.5 gives 22.5 + 0.5 = 23. At density 2.75 it gives 41.25 + 0.5 = 41.75, which
        // truncates to 41.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void onButtonClick(MessageDialogListener listener, int which) {
        if (listener != null) {
            listener.onClick(this, which);
        }
        // dismiss runs after the listener whether or not one is set, so a listener cannot keep the
        // dialog open just by returning.
        dismiss();
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Null and empty text both hide the view, which is how a title, message or button is left
        // out.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(CharSequence title) {
        setText(titleView, title);
    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the resource to text and goes through the CharSequence overload, so an empty
        // resource string hides the title too.
        setTitle(getContext().getText(titleId));
    }

    public CommonDialog setMessage(CharSequence message) {
        setText(messageView, message);
        return this;
    }

    public CommonDialog setContent(CharSequence content) {
        return setMessage(content);
    }

    public CommonDialog setView(View view) {
        // Holds one custom view at a time: a new view replaces the old one, and null empties and
        // hides the slot.
        customContainer.removeAllViews();
        if (view != null) {
            customContainer.addView(view);
        }
        customContainer.setVisibility(view != null ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonDialog setLeftButtonText(CharSequence text) {
        setText(leftButton, text);
        return this;
    }

    public CommonDialog setRightButtonText(CharSequence text) {
        setText(rightButton, text);
        return this;
    }

    /**
     * Negative and positive are other names for left and right, and both pairs set the same two
     * buttons.
     */
    public CommonDialog setNegativeButtonText(CharSequence text) {
        return setLeftButtonText(text);
    }

    public CommonDialog setPositiveButtonText(CharSequence text) {
        return setRightButtonText(text);
    }

    public CommonDialog setLeftButtonClickListener(MessageDialogListener listener) {
        leftListener = listener;
        return this;
    }

    public CommonDialog setRightButtonClickListener(MessageDialogListener listener) {
        rightListener = listener;
        return this;
    }

    /**
     * The dialog's horizontal and vertical distance from the screen's edges, in pixels.
     */
    public void setWindowMargin(int horizontal, int vertical) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Width is the screen width minus the horizontal margin on each side. A margin of 40
            // on a 1080-pixel-wide screen gives 1000.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels - 2 * horizontal;
            // verticalMargin is a fraction of the screen height, so the pixel value is divided by
            // that height. A margin of 192 on a 1920-pixel-high screen gives 0.1.
            params.verticalMargin = (float) vertical / getContext().getResources().getDisplayMetrics().heightPixels;
            window.setAttributes(params);
        }
    }

    /**
     * Builds a CommonDialog; the left button is the negative one, the right button the positive.
     */
    public static class AlertDialogBuilder {
        protected final Context context;
        private CharSequence title;
        private CharSequence message;
        private View view;
        private CharSequence leftText;
        private CharSequence rightText;
        private MessageDialogListener leftListener;
        private MessageDialogListener rightListener;
        /**
         * Dialogs built here can be closed by back or an outside touch unless setCancelable or the
         * three-argument setPositiveButton turns that off.
         */
        private boolean cancelable = true;

        public AlertDialogBuilder(Context context) {
            this.context = context;
        }

        public AlertDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public AlertDialogBuilder setTitle(int titleId) {
            return setTitle(context.getText(titleId));
        }

        public AlertDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public AlertDialogBuilder setMessage(int messageId) {
            return setMessage(context.getText(messageId));
        }

        public AlertDialogBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogBuilder setLeftButton(CharSequence text, MessageDialogListener listener) {
            leftText = text;
            leftListener = listener;
            return this;
        }

        public AlertDialogBuilder setLeftButton(int textId, MessageDialogListener listener) {
            return setLeftButton(context.getText(textId), listener);
        }

        public AlertDialogBuilder setRightButton(CharSequence text, MessageDialogListener listener) {
            rightText = text;
            rightListener = listener;
            return this;
        }

        public AlertDialogBuilder setRightButton(int textId, MessageDialogListener listener) {
            return setRightButton(context.getText(textId), listener);
        }

        public AlertDialogBuilder setNegativeButton(CharSequence text, MessageDialogListener listener) {
            return setLeftButton(text, listener);
        }

        public AlertDialogBuilder setNegativeButton(int textId, MessageDialogListener listener) {
            return setLeftButton(textId, listener);
        }

        public AlertDialogBuilder setPositiveButton(CharSequence text, MessageDialogListener listener) {
            return setRightButton(text, listener);
        }

        public AlertDialogBuilder setPositiveButton(int textId, MessageDialogListener listener) {
            return setRightButton(textId, listener);
        }

        /** The confirm button; cancelable says whether back or a touch outside may close the dialog. */
        public AlertDialogBuilder setPositiveButton(int textId, MessageDialogListener listener, boolean cancelable) {
            // This sets cancelable for the whole dialog, not just this button, and overrides any
            // earlier setCancelable.
            this.cancelable = cancelable;
            return setRightButton(textId, listener);
        }

        /**
         * Every setting is applied, nulls included, so an unset title, message, view or button
         * stays hidden. The listeners are attached even when their button has no text.
         */
        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setView(view);
            dialog.setLeftButtonText(leftText);
            dialog.setLeftButtonClickListener(leftListener);
            dialog.setRightButtonText(rightText);
            dialog.setRightButtonClickListener(rightListener);
            dialog.setCancelable(cancelable);
            return dialog;
        }

        /**
         * Calls create and then show. The returned dialog lets the caller dismiss it later.
         */
        public CommonDialog show() {
            CommonDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Adds nothing to AlertDialogBuilder; it is the same builder under a second name.
     */
    public static class Builder extends AlertDialogBuilder {

        public Builder(Context context) {
            super(context);
        }
    }
}
