/*
 * Inflates the cancellation-verify layout without a parent. It looks up the web view, agreement
 * check box and confirm button once, in the constructor, so screens read the fields instead of
 * searching again.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

/**
 * Holds the views of R.layout.activity_cancellation_verify.
 */
public final class ActivityCancellationVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final CheckBox agreementCheckBox;

    @NonNull
    public final Button confirmButton;

    private ActivityCancellationVerifyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.webView = rootView.findViewById(R.id.web_view);
        this.agreementCheckBox = rootView.findViewById(R.id.agreement_check_box);
        this.confirmButton = rootView.findViewById(R.id.confirm_button);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCancellationVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container. The layout's root
        // must be a LinearLayout or this cast throws, and each id must exist in it, or its field
        // is null despite @NonNull.
        return new ActivityCancellationVerifyBinding((LinearLayout) inflater.inflate(R.layout.activity_cancellation_verify, null, false));
    }
}
