/*
 * Converts strings to and from Base64 text with Android's codec; if conversion throws, either
 * method returns its input unchanged.
 */
package com.mellaro.merchant.android.utils;

import android.util.Base64;

public class  Base64Util {

    private static String sampleKey = "123456789";

    public static String decodeBase64(String str) {
        try {
            byte[] result = Base64.decode(str, Base64.DEFAULT);
            // Decoded bytes are read with the platform default charset, while encoding always
            // writes UTF-8.
            return new String(result);
        } catch (Exception ignored){

        }

        return str;
    }


    public static String encodeBase64(String str) {
        try {
            return Base64.encodeToString(str.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (Exception e) {
        }

        return str;
    }
}
