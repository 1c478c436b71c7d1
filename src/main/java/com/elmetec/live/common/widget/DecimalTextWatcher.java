/*
 * All the work happens in afterTextChanged. fix works out the allowed form of the current text;
 * when it differs, the Editable is rewritten in place before the optional callback is told. The
 * fixing flag guards the rewrite, since replacing the text fires afterTextChanged again on this
 * same watcher. The EditText is kept only to move the caret after a rewrite.
 */
package com.elmetec.live.common.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field within intLength whole digits and decimalLength decimals, fixing the text
 * as it is typed: with (8, 2) "12.345" becomes "12.34", ".5" becomes "0.5", "05" becomes "5", and
 * a ninth whole digit is dropped. With decimalLength 0 the point and what follows are dropped.
 */
public class DecimalTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int intLength;
    private final int decimalLength;
    private final TextWatcher callback;
    private boolean fixing;

    public DecimalTextWatcher(EditText editText, int intLength, int decimalLength) {
        this(editText, intLength, decimalLength, null);
    }

    /**
     * @param callback told afterTextChanged once the text is within the limits; may be null
     */
    public DecimalTextWatcher(EditText editText, int intLength, int decimalLength, TextWatcher callback) {
        this.editText = editText;
        this.intLength = intLength;
        this.decimalLength = decimalLength;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Inner call set off by the replace below: skipped, so the callback is told once, by the
        // outer call.
        if (fixing) {
            return;
        }
        String text = s.toString();
        String fixed = fix(text);
        if (!fixed.equals(text)) {
            // The Editable this watcher is attached to is fixed in place; the caret goes to the end.
            fixing = true;
            s.replace(0, s.length(), fixed);
            fixing = false;
            editText.setSelection(editText.length());
        }
        if (callback != null) {
            callback.afterTextChanged(s);
        }
    }

    private String fix(String text) {
        int dot = text.indexOf('.');
        String intPart = dot < 0 ? text : text.substring(0, dot);
        // Later points are removed: "1.2.3" keeps "23" as its decimals.
        String decimalPart = dot < 0 ? null : text.substring(dot + 1).replace(".", "");
        // A leading point gets a zero: "." becomes "0." and ".5" becomes "0.5".
        if (intPart.isEmpty() && decimalPart != null) {
            intPart = "0";
        }
        // Leading zeros go but one stays: "007" becomes "7", "00" becomes "0".
        while (intPart.length() > 1 && intPart.charAt(0) == '0') {
            intPart = intPart.substring(1);
        }
        if (intPart.length() > intLength) {
            intPart = intPart.substring(0, intLength);
        }
        // With no point typed, or no decimals allowed, only the int part is returned: an empty
        // field stays empty, and "3." becomes "3" when decimalLength is 0.
        if (decimalPart == null || decimalLength <= 0) {
            return intPart;
        }
        if (decimalPart.length() > decimalLength) {
            decimalPart = decimalPart.substring(0, decimalLength);
        }
        // A trailing point stays while the user types: "12." stays "12.".
        return intPart + "." + decimalPart;
    }
}
