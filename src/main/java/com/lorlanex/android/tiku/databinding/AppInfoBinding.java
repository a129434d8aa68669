/*
 * Wraps the app-info layout: inflate() builds it with no parent, and the private constructor finds
 * its three PrivacyInfoItemView rows by id once and exposes them as final fields alongside the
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
 * Holds the views of R.layout.app_info.
 */
public final class AppInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PrivacyInfoItemView appInfoItem;

    @NonNull
    public final PrivacyInfoItemView versionItem;

    @NonNull
    public final PrivacyInfoItemView channelItem;

    private AppInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.appInfoItem = rootView.findViewById(R.id.app_info_item);
        this.versionItem = rootView.findViewById(R.id.version_item);
        this.channelItem = rootView.findViewById(R.id.channel_item);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AppInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated detached, so the XML root's layout params are ignored until the root is added
        // to a container; the cast needs a LinearLayout root.
        return new AppInfoBinding((LinearLayout) inflater.inflate(R.layout.app_info, null, false));
    }
}
