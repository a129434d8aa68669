/*
 * Immutable value holding one show flag. Equality, hashing and toString depend on that flag alone,
 * and changes are made by building a new instance through copy or copyDefault.
 */
package com.lorlanex.android.tiku.ui.home.index.model;

import androidx.compose.runtime.internal.StabilityInferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@StabilityInferred(
        parameters = 1
)
public final class HomeEntranceExamModel {
    public static final int STABLE_BITS = 0;
    private final boolean show;

    /**
     * isShow and getShow return the same field.
     */
    public final boolean isShow() {
        return this.show;
    }

    @NonNull
    public final HomeEntranceExamModel copy(boolean show) {
        return new HomeEntranceExamModel(show);
    }

    // Copies with the current value unless bit 0 of the mask is clear
    public static HomeEntranceExamModel copyDefault(HomeEntranceExamModel model, boolean show, int mask, Object marker) {
        // Example: with model.show true and show passed as false, mask 1 returns a copy holding
        // true while mask 0 returns one holding false; only bit 0 is read, so mask 2 behaves like
        // 0.
        if ((mask & 1) != 0) {
            show = model.show;
        }

        return model.copy(show);
    }

    public HomeEntranceExamModel(boolean show) {
        this.show = show;
    }

    public final boolean getShow() {
        return this.show;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HomeEntranceExamModel)) {
            return false;
        } else {
            HomeEntranceExamModel model = (HomeEntranceExamModel)other;
            return this.show == model.show;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals, so equal models hash alike and true and false give the two possible
        // values.
        return Boolean.hashCode(this.show);
    }

    @Override
    @NonNull
    public String toString() {
        return "HomeEntranceExamModel(show=" + this.show + ')';
    }

}
