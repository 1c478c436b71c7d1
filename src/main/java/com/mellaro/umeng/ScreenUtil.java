/*
 * Static helpers that convert between dp and pixels using the display density and read the default
 * display's pixel size.
 */
package com.mellaro.umeng;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtil {
    /**
     * Rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5 + 0.5, which truncates to 138
     * px. If the density cannot be read, the dp value is returned truncated and unscaled.
     */
    public static int dpToPx(Context context, float dp) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dp;
        }
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Returns 0 when no WindowManager is available, because the fresh DisplayMetrics is never
     * filled.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        return displayMetrics.widthPixels;
    }

    /**
     * Inverse of dpToPx with the same rounding: 1080 px at density 2.75 gives 392.7 + 0.5, which
     * truncates to 393 dp.
     */
    public static int pxToDp(Context context, float px) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) px;
        }
        return (int) ((px / density) + 0.5f);
    }
}
