/*
 * Three int display modes, 1, 2 and 3; as compile-time constants they are inlined into any class
 * that uses them.
 */
package app.goods;

public final class DisplayMode {

    public static final int MODE_ONE = 1;

    public static final int MODE_TWO = 2;

    public static final int MODE_THREE = 3;

}
