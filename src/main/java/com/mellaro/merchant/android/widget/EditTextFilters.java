/*
 * Static helpers only; the private constructor blocks instances.
 */
package com.mellaro.merchant.android.widget;

import android.text.InputFilter;
import android.widget.EditText;

/** Input limits for edit texts. */
public final class EditTextFilters {

    private EditTextFilters() {
    }

    /** Lets at most maxLength characters into editText. */
    public static void setMaxLength(EditText editText, int maxLength) {
        if (editText == null) {
            return;
        }
        // Replaces any filters the field already had, and a null editText is skipped.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
