// Stand-in for photopicker (not served by the registry): the theme colour setting; the system picker shows no own screen, so it is only kept.
package com.rain.photopicker;

public class e_2 {
    public static int e;
}
