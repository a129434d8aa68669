/*
 * Groups shared layout numbers as static constants. The private constructor makes INSTANCE the
 * only object of this class.
 */
package app.layout;

import androidx.annotation.NonNull;

public final class UiConstants {
    @NonNull
    public static final UiConstants INSTANCE = new UiConstants();
    public static final int COLUMN_COUNT = 3;

    public static final int NONE = 0;
    public static final int SPAN_SMALL = 4;
    public static final int SPAN_ONE = 1;
    public static final int SPAN_TWO = 2;
    public static final int SPAN_MEDIUM = 8;
    public static final int MAX_SPAN = 15;
    public static final int MAX_ITEMS = 12;

    private UiConstants() {
    }
}
