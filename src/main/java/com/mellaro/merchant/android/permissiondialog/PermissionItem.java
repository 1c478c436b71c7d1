/*
 * Mutable holder for one permission string, the title and message the permission dialog shows for
 * it, and whether a denial of it counts.
 */
package com.mellaro.merchant.android.permissiondialog;

public class PermissionItem {
    private String permission;
    private String title;
    private String message;
    /**
     * Only required items that come back denied make RxPermissionsDialog list their message and
     * switch to its settings button.
     */
    private boolean required;

    public PermissionItem(String permission, String title, String message, boolean required) {
        this.permission = permission;
        this.title = title;
        this.message = message;
        this.required = required;
    }

    /**
     * Items built with this constructor are required.
     */
    public PermissionItem(String permission, String title, String message) {
        this(permission, title, message, true);
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isRequired() {
        return required;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
