/*
 * Wraps the privacy-info layout: inflate() builds it with no parent, and the private constructor
 * finds its three TextView entries by id once, exposing them as final fields next to the root.
 */
package com.lorlanex.android.tiku.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/**
 * Holds the views of R.layout.privacy_info.
 */
public final class PrivacyInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView personalInfoEntry;

    @NonNull
    public final TextView deviceInfoEntry;

    @NonNull
    public final TextView appInfoEntry;

    /**
     * Lookups run once at construction; an id missing from the layout would leave that entry null.
     */
    private PrivacyInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.personalInfoEntry = rootView.findViewById(R.id.personal_info_entry);
        this.deviceInfoEntry = rootView.findViewById(R.id.device_info_entry);
        this.appInfoEntry = rootView.findViewById(R.id.app_info_entry);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast needs the layout's root element to be a LinearLayout.
        return new PrivacyInfoBinding((LinearLayout) inflater.inflate(R.layout.privacy_info, null, false));
    }
}
