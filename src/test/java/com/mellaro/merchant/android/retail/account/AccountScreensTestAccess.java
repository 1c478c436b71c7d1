/*
 * Makes AccountScreensTest's package-level clickText public, for tests outside this package.
 */
package com.mellaro.merchant.android.retail.account;

import android.view.View;

/** Test helper: clicks the view showing the text (or its clickable parent). */
public class AccountScreensTestAccess {
    public static void clickText(View root, String text) {
        AccountScreensTest.clickText(root, text);
    }
}
