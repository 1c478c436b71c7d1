/*
 * Base for authorization page layouts: stores the verify helper, and each subclass applies its UI
 * in applyAuthUi.
 */
package com.mellaro.umeng;

import android.app.Activity;

import com.umeng.umverify.UMVerifyHelper;

public abstract class VerifyUiConfig {
    protected UMVerifyHelper verifyHelper;

    protected VerifyUiConfig(UMVerifyHelper helper) {
        verifyHelper = helper;
    }

    abstract void applyAuthUi(Activity topActivity);
}
