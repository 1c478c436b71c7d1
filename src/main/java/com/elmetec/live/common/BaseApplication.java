/*
 * Application base that stores its base context in a static field during attachBaseContext, so the
 * field is set before onCreate runs.
 */
package com.elmetec.live.common;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

@SuppressLint("InflateParams")
public class BaseApplication extends MultiDexApplication{

    public static Context context;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        context = base;
    }
}
