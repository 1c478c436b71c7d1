// Stand-in for XUI (not served by the registry): resource look-ups through the running application.
package com.xuexiang.xui.utils;

import android.app.ActivityThread;
import android.app.Application;

public final class ResUtils {
    private ResUtils() {
    }

    /** The colour of a colour resource, resolved with the running application's theme. */
    public static int getColor(int resId) {
        Application application = ActivityThread.currentApplication();
        return application.getResources().getColor(resId, application.getTheme());
    }
}
