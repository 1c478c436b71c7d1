/*
 * Dialog whose cancel, dismiss and show setters install the weak-reference wrappers from
 * DialogListeners instead of the given listeners, so the dialog does not keep a listener alive by
 * itself.
 */
package com.elmetec.live.common.dialog.weak;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WeakListenerDialog extends Dialog {
    public WeakListenerDialog(@NonNull Context context) {
        super(context);
    }

    public WeakListenerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected WeakListenerDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setOnCancelListener(@Nullable OnCancelListener listener) {
        // Passing null still installs a wrapper, which then does nothing when the dialog is
        // cancelled; the same holds for the dismiss and show setters below.
        super.setOnCancelListener(DialogListeners.wrapCancel(listener));
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(DialogListeners.wrapDismiss(listener));
    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        super.setOnShowListener(DialogListeners.wrapShow(listener));
    }
}
