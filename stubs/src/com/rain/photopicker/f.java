// Stand-in for photopicker (not served by the registry): picks images through the system picker.
package com.rain.photopicker;

import androidx.activity.ComponentActivity;

import com.rain.photopicker.h.b;

public class f {
    public static void d(ComponentActivity activity, int max, b callback) {
        PhotoPicker.start(activity, max, false, 0, 0, callback);
    }
}
