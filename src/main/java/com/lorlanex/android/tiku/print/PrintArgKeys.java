/*
 * Declares four private argument-key strings; because they are private and nothing exposes them,
 * only this class sees them.
 */
package com.lorlanex.android.tiku.print;

import androidx.annotation.NonNull;

public final class PrintArgKeys {

    @NonNull private static final String techIdKey = "ARG_TECH_ID";
    @NonNull private static final String categoryIdKey = "ARG_CATEGORY_ID";
    @NonNull private static final String boxIdKey = "ARG_BOX_ID";
    @NonNull private static final String boxNameKey = "ARG_BOX_NAME";


}
