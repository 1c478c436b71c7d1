/*
 * Holds build settings as compile-time constants. Because each is a static final primitive or
 * String with a literal value, Java inlines it into every class that reads it, so a change takes
 * effect only after those classes are recompiled.
 */
package com.elmetec.live.common;

/**
 * 应用配置。
 */
public final class AppConfig {
    public static final boolean isDebug = false;
    public static final String applicationId = "com.elmetec.live.common";
    public static final String buildType = "release";
    public static final int versionCode = 236;
    public static final String versionName = "1.1.36";
    public static final int flavorId = 1;
    public static final String enabledModules = "1,5";
    public static final int buildTypeId = 1;
    public static final boolean enableProguard = false;
    public static final boolean enableAnalytics = true;
    public static final boolean enableDebugTools = false;
    public static final boolean enableCrashReport = true;
    public static final boolean enableNetworkLog = true;
    public static final boolean enableUpdateCheck = true;
    public static final boolean enablePush = true;
}
