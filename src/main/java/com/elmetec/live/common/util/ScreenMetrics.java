/*
 * Lazily creates one instance that reads screen width and height from the application's display
 * metrics. It reads the status bar height by reflecting on the internal R.dimen class. Usable
 * height is screen height minus status bar height. All values are fixed when the instance is
 * created. If the reflection fails, status bar and usable height stay 0.
 */
package com.elmetec.live.common.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.elmetec.live.common.BaseApplication;

import java.lang.reflect.Field;

public class ScreenMetrics {
    private static ScreenMetrics instance;
    private Resources resources;
    private int screenWidth;
    private int usableHeight;
    private int statusBarHeight;
    private int screenHeight;

    // 单例化类，避免重复计算屏幕宽高
    private ScreenMetrics() {
        resources = BaseApplication.context.getResources();
        DisplayMetrics displayMetrics = resources
                .getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        int resourceId = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = resources.getDimensionPixelSize(resourceId);

            // For example, a screen 2340 px high with a 66 px status bar gives 2274.
            usableHeight = screenHeight - statusBarHeight;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked creation under the class lock; BaseApplication.context must already be set on
     * the first call.
     */
    public static ScreenMetrics getInstance() {
        if (instance == null) {
            synchronized (ScreenMetrics.class) {
                if (instance == null) {
                    instance = new ScreenMetrics();
                }
            }
        }
        return instance;
    }

    public int getUsableHeight() {
        return usableHeight;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }
}
