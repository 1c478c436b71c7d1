package com.mellaro.merchant.android.common;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

/**
 * Both callbacks take nullable data, so implementations must handle null.
 * onFailure does nothing unless overridden, so a lambda can stand for onSuccess alone.
 */
public interface ResultListener<Data> {
    /**
     * 成功标识
     *
     * @param data 数据
     */
    public void onSuccess(@Nullable Data data);

    /**
     * 失败标识
     *
     * @param data 数据
     */
    @SuppressLint("NewApi")
    default void onFailure(@Nullable Data data) {
    }
}
