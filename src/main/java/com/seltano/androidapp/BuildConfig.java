package com.seltano.androidapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.seltano.androidapp";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.4.4";
  public static final int VERSION_CODE = 44;

  public static final boolean LOG = false;
}
