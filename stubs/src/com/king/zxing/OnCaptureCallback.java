// Stand-in for zxing-lite 1.x (not served by the registry; 2.x has another capture API): the callback that receives a decoded code.
package com.king.zxing;

public interface OnCaptureCallback {
    /**
     * @return true when the result was handled and the helper should not handle it further
     */
    boolean onResultCallback(String result);
}
