/*
 * One static call that builds and shows an AlertDialog. The negative button just closes it; the
 * positive one opens the system's application details page for this package.
 */
package com.elmetec.live.common.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Guides the user to the app's system settings page after a permission was denied for good.
 */
public class PermissionHelper {

    /**
     * Shows a dialog whose positive button opens the app's settings page. A null or finishing
     * activity (a fragment already detached) shows nothing.
     *
     * @param cancelable whether back or a touch outside dismisses the dialog
     */
    public static void showSettingDialog(final Activity activity, boolean cancelable) {
        // A dialog needs the activity's window, so a finishing activity is dropped before anything
        // is built.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("所需权限已被拒绝，请在设置中开启后再试")
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package scheme with this app's name picks this app's page for the
                        // application details action.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // Started from the activity captured by the listener. The dialog closes by
                        // itself after the button click.
                        activity.startActivity(intent);
                    }
                })
                .show();
    }

}
