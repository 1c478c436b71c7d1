/*
 * Dismiss listener that forwards onDismiss to a weakly held delegate and silently skips the call
 * once that delegate has been collected or was null.
 */
package com.elmetec.live.common.dialog.weak;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Only a weak reference is kept, so the caller must hold its own strong reference to the real
     * listener or it may stop receiving dismiss events.
     */
    private WeakReference<DialogInterface.OnDismissListener> listenerRef;

    public WeakDismissListener(DialogInterface.OnDismissListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogInterface.OnDismissListener realListener = listenerRef.get();
        if (realListener != null) {
            realListener.onDismiss(dialog);
        }
    }
}
