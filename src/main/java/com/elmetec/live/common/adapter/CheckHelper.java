/*
 * Holds the default selectability rule for KeyedCheckable items, which accepts every item.
 */
package com.elmetec.live.common.adapter;

public final class CheckHelper {

    /**
     * KeyedCheckable的默认实现
     * @param item
     * @return
     */
    public static boolean isSelectable(KeyedCheckable item) {
        return true;
    }
}
