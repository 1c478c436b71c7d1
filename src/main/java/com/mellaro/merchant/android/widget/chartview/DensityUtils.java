/*
 * Static helpers that the chart views use to turn dp and sp into whole pixels, plus an emptiness
 * check on text.
 */
package com.mellaro.merchant.android.widget.chartview;

import android.content.Context;
import android.text.TextUtils;

/**
 * Unit conversions for the chart views: dp and sp values to whole pixels, rounded to the nearest
 * pixel with this context's display metrics.
 */
public class DensityUtils {

    public static int dp(Context context, float dpValue) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 3dp at density 1.5 gives 4.5 + 0.5, which truncates to 5. Negative inputs truncate
        // toward zero instead.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp(Context context, float spValue) {
        // scaledDensity also includes the user's font scale, so the same sp value can give more
        // pixels than the same dp value.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isEmpty(CharSequence text) {
        // Returns true for null as well as for zero-length text.
        return TextUtils.isEmpty(text);
    }
}
