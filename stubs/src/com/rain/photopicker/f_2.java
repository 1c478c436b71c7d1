// Stand-in for photopicker (not served by the registry): picks images (a, b, d), a cropped image (c) or a video (e) through the system picker.
package com.rain.photopicker;

import androidx.activity.ComponentActivity;

import com.rain.photopicker.h.b;

public class f_2 {
    public static void a(ComponentActivity activity, int max, b callback) {
        PhotoPicker.start(activity, max, false, 0, 0, callback);
    }

    public static void b(ComponentActivity activity, int max, b callback) {
        PhotoPicker.start(activity, max, false, 0, 0, callback);
    }

    /** The picked image is also cut to width:height from its centre and scaled to width x height (MediaData.b() gives it). */
    public static void c(ComponentActivity activity, int max, int width, int height, b callback) {
        PhotoPicker.start(activity, max, false, width, height, callback);
    }

    public static void d(ComponentActivity activity, int max, b callback) {
        PhotoPicker.start(activity, max, false, 0, 0, callback);
    }

    public static void e(ComponentActivity activity, b callback) {
        PhotoPicker.start(activity, 1, true, 0, 0, callback);
    }
}
