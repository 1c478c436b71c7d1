// Stand-in for XUI (not served by the registry): dp to pixel conversion.
package com.xuexiang.xui.utils;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** Pixels for dpValue on this device, rounded; 32dp at density 2.0 is 64. */
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
