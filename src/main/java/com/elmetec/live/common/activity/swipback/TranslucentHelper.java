/*
 * Switches an Activity's window between translucent and opaque by calling Activity's non-public
 * conversion methods through reflection. makeTranslucent picks the route by SDK level. Every route
 * swallows any Throwable, so a failed lookup or call leaves the window as it was and reports no
 * error.
 */
package com.elmetec.live.common.activity.swipback;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import java.lang.reflect.Method;

class TranslucentHelper {

    private TranslucentHelper(){}

    /**
     * 将activity转换为不透明
     * @param activity
     */
    static void makeOpaque(Activity activity) {
        try {
            // convertFromTranslucent takes no arguments, so the bare invoke is enough.
            Method mMethod = Activity.class.getDeclaredMethod("convertFromTranslucent");
            mMethod.setAccessible(true);
            mMethod.invoke(activity);
        } catch (Throwable throwable) {
            // hidden API not available, ignore
        }
    }

    static void makeTranslucent(Activity activity) {
        // From API 21 the two-argument convertToTranslucent is used, carrying the activity's own
        // ActivityOptions; earlier levels use the one-argument form.
        if (Build.VERSION.SDK_INT >= 21) {
            makeTranslucentWithOptions(activity);
        } else {
            makeTranslucentLegacy(activity);
        }
    }

    private static void makeTranslucentWithOptions(Activity activity) {
        try {
            Method method = Activity.class.getDeclaredMethod("getActivityOptions");
            method.setAccessible(true);
            Object options = method.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // The listener type is a nested class of Activity found by simple-name match, and the
            // loop keeps the last match. If none matches, the variable stays null and the lookup
            // below fails into the catch.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable throwable) {
            // hidden API not available, ignore
        }
    }

    static void makeTranslucentLegacy(Activity activity) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method mMethod = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            mMethod.setAccessible(true);
            // The null is wrapped in an array because a bare null would be taken as the varargs
            // array itself, meaning no arguments instead of one null listener.
            mMethod.invoke(activity, new Object[] {null});
        } catch (Throwable throwable) {
            // hidden API not available, ignore
        }
    }
}
