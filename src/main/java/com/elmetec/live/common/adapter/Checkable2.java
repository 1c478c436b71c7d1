/*
 * Holds a selected flag that adapters read with isChecked and set with setCheck.
 */
package com.elmetec.live.common.adapter;

/**
 * An item that a check adapter can select.
 */
public interface Checkable2 {
    boolean isChecked();

    void setCheck(boolean check);
}
