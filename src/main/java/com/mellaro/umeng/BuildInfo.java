/*
 * Compile-time constants for this module's application id, release build type, debug flag, and
 * version code, name and tags.
 */
package com.mellaro.umeng;

public final class BuildInfo {
    public static final String APPLICATION_ID = "com.mellaro.umeng";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    
    public static final int VERSION_CODE = 236;
    public static final String VERSION_NAME = "1.1.36";
    public static final String VERSION_TAGS = "1,5";
    
}
