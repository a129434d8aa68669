package com.zaltenex.android.hqdns;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "com.zaltenex.android.hqdns";
  public static final String BUILD_TYPE = "release";
}
