/*
 * Result of a permission request, each constant carrying a fixed int: 0 granted, -1 denied or not
 * yet asked, -2 when the user chose not to be asked again.
 */
package com.elmetec.live.common.permission;

/**
 * Permission state.
 */
public enum PermissionState {
    /**
     * 权限已申请通过.
     */
    GRANT(0),

    /**
     * 无此权限，首次申请或者是已被拒绝
     */
    DENIED(-1),

    /**
     * 申请时选择了不再提示
     */
    IGNORE(-2);


    private int type;

    private PermissionState(int type) {
        this.type = type;
    }

    public int getValue() {
        return type;
    }
}
