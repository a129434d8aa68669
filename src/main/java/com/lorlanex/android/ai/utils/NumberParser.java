/*
 * Parses strings into numbers without throwing. Each method returns either a caller-supplied
 * default or null when the input is null or not a valid number. All of them are reached through
 * the single INSTANCE.
 */
package com.lorlanex.android.ai.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stateless singleton; the private constructor means INSTANCE is the only object.
 */
public final class NumberParser {
    @NonNull
    public static final NumberParser INSTANCE = new NumberParser();


    private NumberParser() {
    }

    /**
     * Returns defaultValue for null or malformed input. Examples: "2.5" gives 2.5f, and "abc"
     * gives the default. Float.parseFloat trims surrounding whitespace, so " 3 " gives 3.0f.
     */
    public final float parseFloatOr(@Nullable String value, float defaultValue) {
        Float parsed = null;
        if (value != null) {
            try {
                parsed = Float.parseFloat(value);
            } catch (NumberFormatException e) {
                parsed = null;
            }
        }

        if (parsed != null) {
            defaultValue = (float) parsed;
        }

        return defaultValue;
    }

    @Nullable
    public final Float parseFloatOrNull(@Nullable String value) {
        Float parsed;
        try {
            parsed = value != null ? Float.parseFloat(value) : null;
        } catch (Exception e) {
            parsed = null;
        }

        return parsed;
    }

    @Nullable
    public final Integer parseIntOrNull(@Nullable String value) {
        Integer parsed;
        try {
            // Integer.parseInt does not trim and rejects values beyond int range. So " 5" and
            // "2147483648" both give null, while "+5" gives 5.
            parsed = value != null ? Integer.parseInt(value) : null;
        } catch (Exception e) {
            parsed = null;
        }

        return parsed;
    }

    /**
     * Out-of-range input such as "9223372036854775808" throws inside parseLong, so the default is
     * returned.
     */
    public final long parseLongOr(@Nullable String value, long defaultValue) {
        Long parsed = null;
        if (value != null) {
            try {
                parsed = Long.parseLong(value);
            } catch (Exception e) {
                parsed = null;
            }
        }

        if (parsed != null) {
            defaultValue = (long) parsed;
        }

        return defaultValue;
    }

    @Nullable
    public final Long parseLongOrNull(@Nullable String value) {
        Long parsed;
        try {
            parsed = value != null ? Long.parseLong(value) : null;
        } catch (Exception e) {
            parsed = null;
        }

        return parsed;
    }
}
