/*
 * Inflates the profile-change layout without a parent. It looks up the input field, submit button
 * and count text once, in the constructor, so the screen reads them as fields.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;

/**
 * Holds the views of R.layout.activity_change_user_profile.
 */
public final class ActivityChangeUserProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText input;

    @NonNull
    public final Button submit;

    @NonNull
    public final TextView count;

    private ActivityChangeUserProfileBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.input = rootView.findViewById(R.id.input);
        this.submit = rootView.findViewById(R.id.submit);
        this.count = rootView.findViewById(R.id.count);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangeUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout's root must be a LinearLayout or this cast throws. Any id missing from the
        // layout leaves its field null despite @NonNull.
        return new ActivityChangeUserProfileBinding((LinearLayout) inflater.inflate(R.layout.activity_change_user_profile, null, false));
    }
}
