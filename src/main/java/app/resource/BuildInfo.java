/*
 * Fixed build flags: a release build type, DEBUG false, and a library package name. All are
 * compile-time constants inlined into callers.
 */
package app.resource;

public final class BuildInfo {

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.lorlanex.android.platform.glide";

}
