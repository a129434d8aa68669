/*
 * Wraps the personal-info layout: inflate() builds it with no parent, and the private constructor
 * finds its two PrivacyInfoItemView rows by id once, exposing them as final fields next to the
 * root.
 */
package com.lorlanex.android.tiku.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorlanex.android.tiku.ui.privacyinfo.PrivacyInfoItemView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/**
 * Holds the views of R.layout.personal_info.
 */
public final class PersonalInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PrivacyInfoItemView phoneItem;

    @NonNull
    public final PrivacyInfoItemView basicInfoItem;

    private PersonalInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.phoneItem = rootView.findViewById(R.id.phone_item);
        this.basicInfoItem = rootView.findViewById(R.id.basic_info_item);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation drops the XML root's layout params until the root is added to a
        // container; the cast needs a LinearLayout root.
        return new PersonalInfoBinding((LinearLayout) inflater.inflate(R.layout.personal_info, null, false));
    }
}
