/*
 * Cancel listener that forwards onCancel to a weakly held delegate; once the delegate has been
 * garbage-collected, or if it was null from the start, cancelling does nothing.
 */
package com.elmetec.live.common.dialog.weak;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakCancelListener implements DialogInterface.OnCancelListener{
    private WeakReference<DialogInterface.OnCancelListener> listenerRef;

    public WeakCancelListener(DialogInterface.OnCancelListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The delegate is read once into a local so it cannot be cleared between the null check
        // and the call.
        DialogInterface.OnCancelListener listener = listenerRef.get();
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }
}
