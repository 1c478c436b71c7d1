// Stand-in for zxing-lite 1.x (not served by the registry): when the torch is on.
package com.king.zxing.camera;

public enum FrontLightMode {
    ON, AUTO, OFF
}
