/*
 * Static helpers for permission requests: reading the permissions the app declares, failing fast
 * when a requested one is undeclared, and checking install-package and overlay rights by API
 * level.
 */
package com.elmetec.live.common.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.Arrays;
import java.util.List;

final class PermissionUtils {

    /**
     * Check permission is defined in manifest
     *
     * @param activity    the activity
     * @param permissions the permissions
     */
    static void checkManifest(Activity activity, List<String> permissions) {
        List<String> requestedPermissions = getRequestedPermissions(activity);
        // If the declared list cannot be read or is empty, the check is skipped rather than
        // failing every permission.
        if (requestedPermissions == null || requestedPermissions.size() == 0) {
            return;
        }
        for (String permission : permissions) {
            // Throws on the first undeclared permission, so later ones go unchecked.
            if (!requestedPermissions.contains(permission))
                throw new RuntimeException("you must add this permission:" + permission + " to AndroidManifest");
        }
    }

    static List<String> getRequestedPermissions(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo
                    (context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            return Arrays.asList(requestedPermissions);
        } catch (Exception e) {
            return null;
        }
    }

    static boolean canInstallPackages(Context context) {
        // Before Android O (API 26) there is no per-app install switch, so true is returned;
        // canDrawOverlays does the same before M (API 23).
        return isAtLeastO() ? context.getPackageManager().canRequestPackageInstalls() : true;
    }

    static boolean canDrawOverlays(Context context) {
        return isAtLeastM() ? Settings.canDrawOverlays(context) : true;
    }

    static boolean isAtLeastM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
