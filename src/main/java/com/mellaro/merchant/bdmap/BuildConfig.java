package com.mellaro.merchant.bdmap;

// Fields from build type: release
public final class BuildConfig {
  public static final boolean debug = false;
  public static final String APPLICATION_ID = "com.mellaro.merchant.bdmap";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.1.36";
  public static final int VERSION_CODE = 236;
}
