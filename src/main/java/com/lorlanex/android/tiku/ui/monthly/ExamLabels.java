/*
 * Defines two constant, non-null display label strings, a first and a second.
 */
package com.lorlanex.android.tiku.ui.monthly;

import androidx.annotation.NonNull;

public final class ExamLabels {
    @NonNull
    public static final String FIRST_LABEL = "月月考";
    @NonNull
    public static final String SECOND_LABEL = "周周测";
}
