/*
 * Strategy RxPermissionsDialog calls to open settings after a refusal or a request error.
 */
package com.mellaro.merchant.android.permissiondialog;

public interface SettingsJumper {
    void openSettings();
}
