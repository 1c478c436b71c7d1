/*
 * A read-only holder for the update check answer. There are no setters, so its fields are filled
 * only by reflection-based parsing. An absent forceUpdate reads false and absent strings read
 * null.
 */
package com.mellaro.merchant.android.bean;

/**
 * The latest app version the backend offers: the APK link, the newest version, the lowest
 * version still allowed, whether the update is forced, and the update notes.
 */
public class AppVersion {
    private String apkUrl;
    private String newVersion;
    private String minVersion;
    private boolean forceUpdate;
    private String updateDescription;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }
}
