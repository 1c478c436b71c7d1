package com.elmetec.live.common.permission;

/**
 * The ChainAction passed here is IGNORE, NEXT or STOP.
 */
public interface PermissionCallback {
    /**
     * Callback.
     *
     * @param chainAction the chain action
     */
    void onResult(ChainAction chainAction);
}
