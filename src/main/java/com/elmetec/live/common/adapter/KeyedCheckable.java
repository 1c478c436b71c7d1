/*
 * Checkable item with a string key, which BaseMutiCheckAdapter uses to store selections, plus an
 * enabled flag.
 */
package com.elmetec.live.common.adapter;

public interface KeyedCheckable extends Checkable2 {

    String getCheckKey();
    void setCheckKey(String key);

    /**
     * 是否可以选择
     * @return
     */
    boolean isEnable();

}
