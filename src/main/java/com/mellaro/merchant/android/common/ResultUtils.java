/*
 * Declares a static dispatchResult hook that takes a raw ResultListener and any data object.
 */
package com.mellaro.merchant.android.common;

import android.annotation.SuppressLint;

public final class ResultUtils {

    @SuppressLint("NewApi")
    public static void dispatchResult(ResultListener listener, Object data){
    }
}
