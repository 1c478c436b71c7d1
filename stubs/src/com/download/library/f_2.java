// Stand-in for the downloader com.download.library (not served by the registry): makes download tasks.
package com.download.library;

import android.content.Context;

public class f_2 {
    private static Context app;
    private final Context context;

    private f_2(Context context) {
        this.context = context;
    }

    /** Init, once for the app: keeps the application context. */
    public static void h(Context context) {
        app = context.getApplicationContext();
    }

    public static f_2 r(Context context) {
        return new f_2(context.getApplicationContext());
    }

    /** A task for the url; w.g(listener) starts it. */
    public w E(String url) {
        return new w(context, url);
    }
}
