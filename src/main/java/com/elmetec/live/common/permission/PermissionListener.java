package com.elmetec.live.common.permission;

import java.util.Map;

/**
 * The permission listener.
 */
public interface PermissionListener {

    /**
     * On result.
     *
     * @param permissions the result
     */
    void onResults(Map<String, PermissionState> permissions);

    /**
     * 当用户选择了 '不再提示'，权限请求会被拒绝
     *
     * @param alwaysDeniedPermission the always denied permission
     */
    void onDenied(String alwaysDeniedPermission);
}
