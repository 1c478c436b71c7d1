// Stand-in for photopicker (not served by the registry): the result callback; every other callback type extends it.
package com.rain.photopicker.h;

import com.rain.photopicker.bean.MediaData;

import java.util.ArrayList;

public interface b {
    /** The picked items, at least one; not called when the pick is cancelled. */
    void selectResult(ArrayList<MediaData> list);
}
