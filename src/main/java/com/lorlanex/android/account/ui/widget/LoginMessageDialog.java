/*
 * Builds a non-cancelable alert from the server's message with an OK button. When the message has
 * a link, it adds a second button labelled with the link itself.
 */
package com.lorlanex.android.account.ui.widget;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.lorlanex.android.account.response.UserResponseRes;

/**
 * Shows the message the server sends with a login (msginfo); the login completes when the user
 * confirms, or opens the message's link.
 */
public class LoginMessageDialog {

    public interface OnActionListener {
        void onConfirm();

        void onUrlClick(String url);
    }

    private final Activity activity;
    /**
     * Must be set before a button is pressed, because both click handlers call it without a null
     * check.
     */
    private OnActionListener listener;

    public LoginMessageDialog(Activity activity) {
        this.activity = activity;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public void showMsgInfo(UserResponseRes.MsgInfo msgInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(msgInfo.title)
                .setMessage(msgInfo.content)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm());
        // An empty or null url adds no button, which leaves OK as the only way out.
        if (!TextUtils.isEmpty(msgInfo.url)) {
            builder.setNeutralButton(msgInfo.url, (dialog, which) -> listener.onUrlClick(msgInfo.url));
        }
        builder.show();
    }
}
