/*
 * Names the argument keys for a wrong-question box: box id, category id, tech id and box name,
 * each a private non-null string constant.
 */
package com.lorlanex.android.tiku.ui.wrong;

import androidx.annotation.NonNull;

public final class WrongBoxArgKeys {
    @NonNull
    private static final String BOX_ID_KEY = "ARG_BOX_ID";
    @NonNull
    private static final String CATEGORY_ID_KEY = "ARG_CATEGORY_ID";
    @NonNull
    private static final String TECH_ID_KEY = "ARG_TECH_ID";
    @NonNull
    private static final String BOX_NAME_KEY = "ARG_BOX_NAME";
}
