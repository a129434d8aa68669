package com.lorlanex.android.tiku;

import android.content.Context;
import android.text.TextUtils;

import com.lorlanex.android.tiku.utils.Manifest;

/**
 * Constants of this app build: its WeChat open-platform app id and its organisation.
 */
public final class AppConstants {

    /** The WeChat app id the share and sign-in SDKs are registered with. */
    public static final String WX_OPEN_APP_ID = "wx_tiku_app";

    /** The organisation the server knows this app under when the manifest names none. */
    private static final String DEFAULT_ORG_ID = "2";

    private AppConstants() {
    }

    /** The manifest's ORG_ID meta-data, else the default organisation. */
    public static String getOrgIdOrDefault(Context context) {
        String orgId = Manifest.MetaData.getString(context, "ORG_ID");
        return TextUtils.isEmpty(orgId) ? DEFAULT_ORG_ID : orgId;
    }
}
