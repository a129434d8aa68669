/*
 * Compile-time constants for a non-debug release build; VERSION_NAME joins the version string and
 * VERSION_CODE, giving "2.2.7-1119".
 */
package app.buildinfo;

public final class BuildInfo {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.zaltenex.hqwxbase";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1119;
    public static final String VERSION_NAME = "2.2.7" + "-" + VERSION_CODE;
}
