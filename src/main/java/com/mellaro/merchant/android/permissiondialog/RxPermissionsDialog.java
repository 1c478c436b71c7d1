/*
 * Runs a permission request as a modal dialog on top of RxPermissions. A constructor adds the
 * negative and positive buttons and a default settings opener, setPermissions fills the message
 * with the permission titles, and onResult stores the callback. show reports true at once when
 * every permission is already held; otherwise it displays the dialog. The positive button starts
 * the request, and if any required permission is denied, the dialog stays up showing those items'
 * messages while the button switches to opening settings. needsSettings, permissions and
 * permissionCallback are shared by the button listeners and the request's subscriber.
 */
package com.mellaro.merchant.android.permissiondialog;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmetec.live.common.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Permission prompt that lists the titles of the requested permissions and reports the outcome to
 * permissionCallback as true or false. Call setPermissions and onResult before show,
 * since both fields are used without null checks.
 */
public class RxPermissionsDialog extends AlertDialog {
    // set once required permissions were denied; the positive button then opens the app settings
    private boolean needsSettings = false;
    private boolean buttonsHidden = false;
    private PermissionItem[] permissions;
    private Consumer<Boolean> permissionCallback;
    private SettingsJumper settingsJumper;
    private RxPermissions rxPermissions;
    private String settingsButtonText = "去设置";
    private ViewClickListener viewClickListener;
    /**
     * In settings mode permissionCallback is not called; the settings screen opens and the dialog
     * closes.
     */
    private OnClickListener positiveListener = new OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (needsSettings) {
                settingsJumper.openSettings();
                dismiss();
            } else {
                // Also reached through the click handler installed in show, which keeps the dialog
                // from closing on its own.
                requestPermissions();
            }
        }
    };

    /**
     * Reports a refusal as false; AlertDialog closes itself after a negative click, and an
     * exception from the callback is only printed.
     */
    private OnClickListener negativeListener = new OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                permissionCallback.accept(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    protected RxPermissionsDialog(@NonNull final Fragment fragment) {
        // Throws NullPointerException when the fragment is not attached and has no context.
        super(Objects.requireNonNull(fragment.getContext()), R.style.AlertDialogCustom);
        setTitle("应用权限申请");
        rxPermissions = new RxPermissions(fragment);
        setupButtons();
        // Back press and outside touches cannot close it, so it ends only through a button or a
        // finished request.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initSettingsJumper();
    }

    /**
     * Stops at the first permission reported denied; an empty array yields true and a null one
     * throws.
     */
    private boolean allPermissionsGranted() {
        for (PermissionItem item : permissions) {
            if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(getContext(), item.getPermission())) {
                return false;
            }
        }
        return true;
    }

    protected RxPermissionsDialog(@NonNull final FragmentActivity activity) {
        super(activity, R.style.AlertDialogCustom);
        setTitle("应用权限申请");
        rxPermissions = new RxPermissions(activity);
        setupButtons();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initSettingsJumper();
    }

    private void setupButtons() {
        if (buttonsHidden) {
            return;
        }
        setButton(AlertDialog.BUTTON_NEGATIVE, "拒绝", negativeListener);
        setButton(AlertDialog.BUTTON_POSITIVE, "允许", positiveListener);
    }

    /**
     * Joins titles one per line, skipping null titles and any title equal to the one just before
     * it, so titles [A, A, B] give "A\nB"; only consecutive repeats are merged.
     */
    private void buildMessage() {
        StringBuffer buffer = new StringBuffer();
        String str = null;
        for (int i = 0; i < permissions.length; i++) {
            String title = permissions[i].getTitle();
            if (null != title && !title.equals(str)) {
                buffer.append(title);
                if (i != permissions.length - 1) {
                    buffer.append("\n");
                }
            }
            str = title;
        }
        setMessage(buffer.toString());
    }

    private void initSettingsJumper() {
        // Runs from the constructors, so this default is in place until setSettingsJumper replaces
        // it.
        if (null == settingsJumper) {
            settingsJumper = new SettingsJumper() {
                @Override
                public void openSettings() {
                    Intent intent = new Intent();
                    // NEW_TASK lets startActivity run from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // From API 9 the app details screen is opened by package URI; up to API 8 the
                    // settings app's InstalledAppDetails class is targeted with the package name
                    // passed as an extra.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                        intent.setData(uri);
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        final String PKG_INSTALLED_APP_DETAILS = "com.android.settings.InstalledAppDetails";
                        final String APP_PKG_NAME = "com.android.settings.ApplicationPkgName";
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", PKG_INSTALLED_APP_DETAILS);
                        intent.putExtra(APP_PKG_NAME, getContext().getPackageName());
                    }
                    getContext().startActivity(intent);
                }
            };
        }
    }

    /**
     * Unlike buildMessage, lists every item's message with no duplicate filtering.
     */
    private void showPermissionMessage(ArrayList<PermissionItem> items) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < items.size(); i++) {
            buffer.append(items.get(i).getMessage());
            if (i != items.size() - 1) {
                buffer.append("\n");
            }
        }
        setMessage(buffer.toString());
    }

    /**
     * setButton alone does not relabel a button already on screen, and this runs while the dialog
     * is showing, so the live view from getButton is updated too.
     */
    private void setPositiveButtonText(String text) {
        setButton(AlertDialog.BUTTON_POSITIVE, text, positiveListener);
        getButton(AlertDialog.BUTTON_POSITIVE).setText(text);
    }

    public RxPermissionsDialog hideButtons() {
        buttonsHidden = true;
        return this;
    }

    @SuppressLint("CheckResult")
    public void requestPermissions() {
        ArrayList<String> permissionArray = new ArrayList<>();
        for (PermissionItem item : permissions) {
            permissionArray.add(item.getPermission());
        }
        String[] permissionNames = new String[permissionArray.size()];
        permissionArray.toArray(permissionNames);
        rxPermissions.r(permissionNames)
                .collect(ArrayList<String>::new, (list, permission) -> {
                    if (!permission.b) {
                        list.add(permission.a);
                    }
                })
                .subscribe(deniedPermissions -> {
                    ArrayList<PermissionItem> items = new ArrayList<>();
                    // Keeps only required items whose permission is in the denied list. With
                    // CAMERA required and LOCATION optional both denied, items holds just CAMERA
                    // and settings mode starts; with only LOCATION denied, items is empty and the
                    // result is true.
                    for (PermissionItem permissionItem : permissions) {
                        if (permissionItem.isRequired()) {
                            for (String deniedPermission : deniedPermissions) {
                                if (permissionItem.getPermission().equals(deniedPermission)) {
                                    items.add(permissionItem);
                                }
                            }
                        }
                    }
                    if (items.isEmpty()) {
                        permissionCallback.accept(true);
                        dismiss();
                    } else {
                        showPermissionMessage(items);
                        needsSettings = true;
                        setPositiveButtonText(settingsButtonText);
                    }
                }, throwable -> {
                    // On a stream error the dialog closes and settings open without the callback
                    // being called.
                    dismiss();
                    settingsJumper.openSettings();
                });
    }

    public RxPermissionsDialog onResult(Consumer<Boolean> callback) {
        permissionCallback = callback;
        return this;
    }

    public RxPermissionsDialog setViewClickListener(ViewClickListener listener) {
        this.viewClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        // With every permission held, the dialog is never displayed and the callback receives true
        // directly; an empty array takes this path too.
        if (!allPermissionsGranted()) {
            // getButton returns the button only after super.show has built the views, so the
            // listener override must follow this call.
            super.show();
            // Allow keeps the dialog open, so a refusal's message and settings button are seen; it
            // closes itself once everything required is granted.
            getButton(BUTTON_POSITIVE).setOnClickListener(v -> positiveListener.onClick(this, BUTTON_POSITIVE));
        } else {
            try {
                permissionCallback.accept(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public RxPermissionsDialog setPermissions(PermissionItem[] permissions) {
        this.permissions = permissions;
        // The message is rebuilt from the titles each time this is called.
        buildMessage();
        return this;
    }

    public RxPermissionsDialog setSettingsJumper(SettingsJumper jumper) {
        // Used without a null check, so passing null makes any later settings jump throw.
        this.settingsJumper = jumper;
        return this;
    }

    public RxPermissionsDialog setSettingsButtonText(String text) {
        // Read only when a required permission is denied, so changing it before that point still
        // takes effect.
        this.settingsButtonText = text;
        return this;
    }
}
