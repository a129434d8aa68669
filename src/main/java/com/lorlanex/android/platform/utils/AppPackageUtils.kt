package com.lorlanex.android.platform.utils

/** Which of the maker's app packages this build is. */
object AppPackageUtils {

    /** The main question bank app. */
    const val MAIN_PACKAGE = "com.lorlanex.android.tiku"

    @JvmStatic
    fun isMainPackage(packageName: String?): Boolean = packageName == MAIN_PACKAGE

    /** Another app of the maker built from this code (its share sheet is drawn without a mask). */
    @JvmStatic
    fun isSpecialPackage(packageName: String?): Boolean = packageName != null && !isMainPackage(packageName)

    @JvmStatic
    fun isTargetPackage(packageName: String?): Boolean = isMainPackage(packageName)

    @JvmStatic
    fun isHqwxPackage(packageName: String?): Boolean = isMainPackage(packageName)
}
