/*
 * Hides or shows the soft keyboard for a view through InputMethodManager. Showing waits 500 ms on
 * the view's message queue, then focuses the view, moves an EditText cursor to the end of its text
 * and requests the keyboard.
 */
package com.elmetec.live.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    public static void hideKeyboard(View view) {

        InputMethodManager imm = (InputMethodManager) (view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {

        final InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {

            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    view.requestFocus();
                    if (view instanceof EditText) {
                        ((EditText) view).setSelection(((EditText) view).getText().length());
                    }

                    // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
                    imm.showSoftInput(view, 0);
                }
            }, 500);

        }
    }
}
