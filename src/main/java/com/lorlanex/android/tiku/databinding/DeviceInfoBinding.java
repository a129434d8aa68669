/*
 * Wraps the device-info layout: inflate() builds it without a parent, and the private constructor
 * resolves its four PrivacyInfoItemView rows by id once, so callers reach them through the final
 * fields rather than searching the tree again.
 */
package com.lorlanex.android.tiku.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorlanex.android.tiku.ui.privacyinfo.PrivacyInfoItemView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.tiku.R;

/**
 * Holds the views of R.layout.device_info.
 */
public final class DeviceInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PrivacyInfoItemView osItem;

    @NonNull
    public final PrivacyInfoItemView modelItem;

    @NonNull
    public final PrivacyInfoItemView osVersionItem;

    @NonNull
    public final PrivacyInfoItemView sdkVersionItem;

    /**
     * Each findViewById searches the whole tree under rootView; an id absent from the layout would
     * leave its field null.
     */
    private DeviceInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.osItem = rootView.findViewById(R.id.os_item);
        this.modelItem = rootView.findViewById(R.id.model_item);
        this.osVersionItem = rootView.findViewById(R.id.os_version_item);
        this.sdkVersionItem = rootView.findViewById(R.id.sdk_version_item);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root element to be a LinearLayout.
        return new DeviceInfoBinding((LinearLayout) inflater.inflate(R.layout.device_info, null, false));
    }
}
