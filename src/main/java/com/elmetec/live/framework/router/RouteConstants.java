/*
 * Route paths for the native and browser jump pages, plus extra keys; KEY_URL and KEY_URL_BACKUP
 * hold the same key string.
 */
package com.elmetec.live.framework.router;

public class RouteConstants {

    public static final String NATIVE_PATH = "/nativejump/";
    public static final String BROWSER_PATH = "/browserjump/";
    public static final String KEY_URL_BACKUP = "url";
    public static final String KEY_EXTERN_BUNDLE = "externbundle";
    public static final String KEY_URL = "url";
}
