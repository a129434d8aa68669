/*
 * Two-button message dialog whose title, message, button labels and listeners are gathered in
 * fields, through chained setters or the nested builder. They are copied onto the bound views only
 * in onCreate, which runs on the first show(). Setters that touch views directly, such as
 * background, icon and colour, take effect at once. Either button dismisses the dialog first, then
 * calls its listener, then reports the click to the Sensors Data tracker.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import binding.MessageDialogBinding;
import res.R;

/**
 * 消息提示dialog
 */

public class MessageDialog extends Dialog {
    /**
     * These fields are read only in onCreate, so changing them after the first show does not
     * update the views.
     */
    private String confirmText;
    private CharSequence message;
    private String cancelText;
    private MessageDialogClickListener cancelListener;

    private String title;
    /**
     * Package-visible so the builder can set it; the builder wraps its two-argument listener into
     * this one.
     */
    View.OnClickListener confirmListener;
    /**
     * Read in onCreate: false hides the cancel button and attaches no click listener to it.
     */
    private boolean cancelButtonVisible = true;


    /**
     * Public so callers can reach views that no setter covers.
     */
    public MessageDialogBinding binding;

    public MessageDialog(@NonNull Context context) {
        super(context,R.style.MessageDialogStyle);
        // Views are inflated in the constructor, so the view-level setters work before the dialog
        // is shown.
        binding = MessageDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    public View.OnClickListener getConfirmListener() {
        return confirmListener;
    }

    public MessageDialog setConfirmBackground(int confirmBackground) {
        binding.btnConfirm.setBackgroundResource(confirmBackground);
        return this;
    }

    public MessageDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public void setCancelButtonVisible(boolean cancelButtonVisible) {
        this.cancelButtonVisible = cancelButtonVisible;
    }

    public MessageDialog setMessageText(String messageText) {
        this.message = messageText;
        return this;
    }

    public MessageDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /** What the confirm button does (after the dialog closes). */
    public MessageDialog setAction(Runnable action) {
        // Wraps the action as the confirm listener, replacing any listener set earlier, including
        // one from the builder.
        return setConfirmListener(v -> action.run());
    }

    /** A picture over the title. */
    public MessageDialog setIcon(int iconRes) {
        // The second argument is the top drawable slot, so the icon sits above the title text.
        binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        return this;
    }

    /** The confirm button's colour. */
    public MessageDialog setColor(int color) {
        binding.btnConfirm.setTextColor(color);
        return this;
    }

    public MessageDialog setTitleText(String titleText) {
        this.title = titleText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Dismissing before calling the listener means the listener runs with this dialog
                // already closed.
                dismiss();
                if (confirmListener != null)
                    confirmListener.onClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // cancelButtonVisible has to be set before the first show, because only this pass reads
        // it.
        if (cancelButtonVisible) {
            binding.btnCancel.setVisibility(View.VISIBLE);
            binding.btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dismiss();
                    if (cancelListener != null)
                        cancelListener.onClick(MessageDialog.this, BUTTON_NEGATIVE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else {
            binding.btnCancel.setVisibility(View.GONE);
        }

        // A null title or message leaves the view empty, while button labels change only for
        // non-empty text, so the layout's own labels stay otherwise.
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        if (!TextUtils.isEmpty(confirmText))
            binding.btnConfirm.setText(confirmText);
        if (!TextUtils.isEmpty(cancelText))
            binding.btnCancel.setText(cancelText);
    }

    /** A button of the dialog was pressed (which: BUTTON_POSITIVE or BUTTON_NEGATIVE). */
    public interface MessageDialogClickListener {
        void onClick(MessageDialog dialog, int which);
    }

    /** Builds a message dialog with a message and its two buttons. */
    public static class MessageDialogBuilder {
        /**
         * Created at once, so every builder setter writes straight into the dialog's fields.
         */
        private final MessageDialog dialog;

        public MessageDialogBuilder(Context context) {
            dialog = new MessageDialog(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public MessageDialogBuilder setNegativeButton(String text, MessageDialogClickListener listener) {
            dialog.cancelText = text;
            dialog.cancelListener = listener;
            return this;
        }

        public MessageDialogBuilder setPositiveButton(String text, final MessageDialogClickListener listener) {
            dialog.confirmText = text;
            // Adapts the two-argument listener to a click listener that reports BUTTON_POSITIVE;
            // null clears any earlier confirm listener.
            dialog.confirmListener = listener == null ? null : v -> listener.onClick(dialog, BUTTON_POSITIVE);
            return this;
        }

        public MessageDialogBuilder setTitle(int resId) {
            // Only a resource id is taken here; plain title strings go through setTitleText on the
            // dialog.
            dialog.title = dialog.getContext().getString(resId);
            return this;
        }

        public MessageDialogBuilder setMessage(int resId) {
            // getText keeps styled spans from the resource, where getString would flatten them.
            return setMessage(dialog.getContext().getText(resId));
        }

        /**
         * Alias of setNegativeButton that looks up its label from a resource.
         */
        public MessageDialogBuilder setLeftButton(int resId, MessageDialogClickListener listener) {
            return setNegativeButton(dialog.getContext().getString(resId), listener);
        }

        /**
         * Alias of setPositiveButton.
         */
        public MessageDialogBuilder setRightButton(String text, MessageDialogClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public MessageDialogBuilder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public MessageDialog show() {
            dialog.show();
            return dialog;
        }

        /**
         * Returns the dialog unshown; its views are filled in only when it is later shown.
         */
        public MessageDialog create() {
            return dialog;
        }
    }
}
