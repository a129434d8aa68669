package com.android.tiku.architect;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Permission name carries the application ID as its prefix.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.android.tiku.architect.permission.JPUSH_MESSAGE";
  }
}
