// Stand-in for zxing-lite 1.x (not served by the registry): the camera is a device; nothing here opens one.
package com.king.zxing.camera;

/**
 * An empty body, unlike zxing-lite's class, which drives the camera.
 */
public class CameraManager {
}
