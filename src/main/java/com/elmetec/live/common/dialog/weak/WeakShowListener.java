/*
 * Show listener that forwards onShow to a weakly held delegate and does nothing once that delegate
 * has been collected or was null.
 */
package com.elmetec.live.common.dialog.weak;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakShowListener implements DialogInterface.OnShowListener {

    /**
     * The wrapper does not keep the listener alive; an inline lambda with no other reference can
     * be collected before the dialog is shown.
     */
    private WeakReference<DialogInterface.OnShowListener> listenerRef;

    public WeakShowListener(DialogInterface.OnShowListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogInterface.OnShowListener realListener = listenerRef.get();
        if (realListener != null) {
            realListener.onShow(dialog);
        }
    }
}
