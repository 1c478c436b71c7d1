package com.mellaro.merchant.android.retail.supplier;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.mellaro.merchant.android.retail.supplier";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 236;
    public static final String VERSION_NAME = "1.1.36";
}
