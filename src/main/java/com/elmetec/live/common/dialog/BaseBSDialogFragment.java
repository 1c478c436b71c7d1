/*
 * Keeps BaseDialogFragment's lifecycle and options, and only swaps the dialog for a
 * BottomSheetDialog placed at the bottom.
 */
package com.elmetec.live.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A BaseDialogFragment that slides up from the bottom of the screen as a bottom sheet.
 */
public abstract class BaseBSDialogFragment extends BaseDialogFragment {
    public BaseBSDialogFragment() {
        // Set in the constructor, before initOptions runs in onCreate, so a subclass can still
        // change it there.
        gravity = Gravity.BOTTOM;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the fragment's theme, so a style set with setStyle applies to the sheet too.
        return new BottomSheetDialog(requireContext(), getTheme());
    }
}
