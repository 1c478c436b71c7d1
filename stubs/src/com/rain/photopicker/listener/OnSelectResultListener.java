// Stand-in for photopicker (not served by the registry): a name of the result callback b.
package com.rain.photopicker.listener;

import com.rain.photopicker.h.b;

public interface OnSelectResultListener extends b {
}
