/*
 * Static factories that wrap each dialog listener type in its weak-reference counterpart, so
 * whoever installs the wrapper holds only the wrapper and not the listener itself.
 */
package com.elmetec.live.common.dialog.weak;

import android.content.DialogInterface;

public class DialogListeners {

    public static WeakDismissListener wrapDismiss(DialogInterface.OnDismissListener listener) {
        return new WeakDismissListener(listener);
    }

    public static WeakCancelListener wrapCancel(DialogInterface.OnCancelListener listener) {
        return new WeakCancelListener(listener);
    }


    public static WeakShowListener wrapShow(DialogInterface.OnShowListener listener) {
        return new WeakShowListener(listener);
    }
}
