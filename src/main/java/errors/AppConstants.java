/*
 * Holds fixed build settings as compile-time constants: a release build type with debugging turned
 * off.
 */
package errors;

/**
 * Build configuration values.
 */

public final class AppConstants {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String EXCEPTION_PACKAGE = "com.lorlanex.android.platform.exception";
}
