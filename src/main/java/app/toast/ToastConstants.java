/*
 * Holds three private int constants with the values one, two and three.
 */
package app.toast;

public final class ToastConstants {
    private static final int VALUE_ONE = 0x0001;
    private static final int VALUE_TWO = 0x0002;
    private static final int VALUE_THREE = 0x0003;

}
