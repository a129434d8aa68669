/*
 * Holds the argument keys for the exercise record screen's box id and category id.
 */
package com.lorlanex.android.tiku.ui.exerciserecord;

import androidx.annotation.NonNull;

public final class ExerciseRecordArgs {
  @NonNull
  private static final String ARG_BOX_ID = "ARG_BOX_ID";
  @NonNull
  private static final String ARG_CATEGORY_ID = "ARG_CATEGORY_ID";
}
