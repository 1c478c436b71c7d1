/*
 * Combines the presenter handling of BaseMvpDialogFragment with a bottom sheet. The constructor
 * moves the window to the bottom, and onCreateDialog builds a BottomSheetDialog with the
 * fragment's theme.
 */
package com.elmetec.live.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmetec.live.common.fragment.MvpContracts;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A BaseMvpDialogFragment shown as a bottom sheet.
 */
public abstract class BaseMvpBSDialogFragment<P extends MvpContracts.Presenter<V>, V extends MvpContracts.MvpView> extends BaseMvpDialogFragment<P, V> {
    public BaseMvpBSDialogFragment() {
        // Set before initOptions runs, which can still change it.
        gravity = Gravity.BOTTOM;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
