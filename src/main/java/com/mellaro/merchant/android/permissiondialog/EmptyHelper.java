/*
 * Offers one static method, doNothing, whose body is empty.
 */
package com.mellaro.merchant.android.permissiondialog;

public class EmptyHelper {
    public static void doNothing() {
    }
}
