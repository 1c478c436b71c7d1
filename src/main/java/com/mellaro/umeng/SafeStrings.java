/*
 * Turns any object into a string, mapping null to an empty string.
 */
package com.mellaro.umeng;

public class SafeStrings {

    public static String toSafeString(Object str) {
        return str == null ? "" : String.valueOf(str);
    }
}
