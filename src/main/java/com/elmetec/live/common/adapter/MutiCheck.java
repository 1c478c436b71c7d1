/*
 * Makes isEnable true by default for every KeyedCheckable in a multi-select list.
 */
package com.elmetec.live.common.adapter;

/**
 * An item of a multi-select list that can always be selected.
 */
public interface MutiCheck extends KeyedCheckable {
    @Override
    default boolean isEnable() {
        return true;
    }
}
