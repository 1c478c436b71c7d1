/*
 * Compile-time constants for this build: application id, flavor, build type, debug flag, version
 * code and version name.
 */
package com.mellaro.merchant.android.shell;

public final class BuildInfo {
    public static final String applicationId = "com.mellaro.merchant.android";
    public static final String flavor = "xs";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final int versionCode = 236;
    public static final String versionName = "1.1.36";
}
