// Stand-in for photopicker (not served by the registry): the theme colour setting; the system picker shows no own screen, so it is only kept.
package com.rain.photopicker;

public class PhotoPickerConfig {
    public static int themeColor;
}
