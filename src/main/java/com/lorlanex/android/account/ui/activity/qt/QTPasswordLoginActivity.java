package com.lorlanex.android.account.ui.activity.qt;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorlanex.android.account.AccountConfig;
import com.lorlanex.android.account.ui.activity.PasswordLoginActivity;

import service.BrowserLauncher;

/**
 * The password login of the QT login screens: the account and password login of
 * PasswordLoginActivity, and the agreement links that the QT screens show.
 */
public class QTPasswordLoginActivity extends PasswordLoginActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, QTPasswordLoginActivity.class));
    }

    /**
     * Appends the user agreement link to text and, with withPrivacy, the privacy policy link too;
     * each opens its page.
     */
    public static SpannableStringBuilder buildAgreementText(Context context, SpannableStringBuilder text, boolean withPrivacy) {
        text.append(link("《用户协议》", AccountConfig.getInstance().getUserAgreementUrl()));
        if (withPrivacy) {
            text.append("和").append(link("《隐私政策》", AccountConfig.getInstance().getPrivacyPolicyUrl()));
        }
        return text;
    }

    private static SpannableString link(String title, final String url) {
        SpannableString span = new SpannableString(title);
        span.setSpan(new ForegroundColorSpan(0xFF6C97ED), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                BrowserLauncher.openUrl(view.getContext(), url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
