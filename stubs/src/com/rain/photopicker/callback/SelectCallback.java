// Stand-in for photopicker (not served by the registry): a name of the result callback b.
package com.rain.photopicker.callback;

import com.rain.photopicker.h.b;

public interface SelectCallback extends b {
}
