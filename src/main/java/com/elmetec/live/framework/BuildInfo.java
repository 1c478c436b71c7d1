/*
 * Compile-time build constants: a release build with debug off, its application id, and its
 * version code and name.
 */
package com.elmetec.live.framework;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elmetec.live.framework";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 236;
  public static final String VERSION_NAME = "1.1.36";
}
