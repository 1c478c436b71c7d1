/*
 * Requests one permission, given a manifest-check flag, and reports the outcome through the
 * callback.
 */
package com.elmetec.live.common.permission;

/**
 * 权限请求
 */
public interface PermissionRequester {
    void request(String perm, boolean checkManifest, PermissionCallback permissionCallback);
}
