/*
 * Holds fixed build constants for the auction module: its application id, release build type,
 * debugging off, and version code and name.
 */
package com.mellaro.merchant.android.auction;

public final class AuctionBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mellaro.merchant.android.auction";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 236;
  public static final String VERSION_NAME = "1.1.36";
}
