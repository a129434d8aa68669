package com.android.tiku.architect;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.android.tiku.architect";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zaltenex";
  public static final int VERSION_CODE = 220;
  public static final String VERSION_NAME = "2.2.0";
}
