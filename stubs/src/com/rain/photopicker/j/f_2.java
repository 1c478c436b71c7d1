// Stand-in for photopicker (not served by the registry): the init call; keeps the application.
package com.rain.photopicker.j;

import android.content.Context;

public class f_2 {
    public static Context app;

    public static void a(Context context) {
        app = context.getApplicationContext();
    }
}
