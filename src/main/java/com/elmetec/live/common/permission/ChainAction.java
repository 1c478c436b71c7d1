package com.elmetec.live.common.permission;

/**
 * The enum Chain action.
 */
public enum ChainAction {
    /**
     * Ignore chain action.
     */
    IGNORE,

    /**
     * Next chain action.
     */
    NEXT,

    /**
     * Stop chain action.
     */
    STOP
}
