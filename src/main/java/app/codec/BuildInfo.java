/*
 * Compile-time build constants: the package name, a release build type, a revision string, a
 * generator mode, and debugging switched off.
 */
package app.codec;

public final class BuildInfo {
    public static final String packageName = "com.alipay.android.apidgen";
    public static final String buildType = "release";
    public static final String revision = "3c95239-clean";
    public static final String generatorMode = "generatorOnly";
    public static final boolean debugEnabled = false;

}
