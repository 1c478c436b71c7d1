/*
 * Keeps the last limit set and forwards every text change to an optional listener as the current
 * length plus that limit. This keeps a counter in step with typing, pasting and setText calls
 * alike.
 */
package com.elmetec.live.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText with a length limit that tells a listener its length on every change, e.g. for a
 * "typed/limit" counter (MaxLengthEditView).
 */
public class MaxLengthEditText extends AppCompatEditText {

    public interface LengthChangeListener {
        /**
         * @param input the current text length
         * @param max   the limit, -1 while none is set
         */
        void onLengthChanged(int input, int max);
    }

    /**
     * Stays -1 until setMaxLength is called, and is passed to the listener as is.
     */
    private int maxLength = -1;
    private LengthChangeListener lengthChangeListener;

    public MaxLengthEditText(Context context) {
        super(context);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the field's input filters with a length filter of maxLength.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Any filters set earlier are dropped, not merged.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setOnLenChange(LengthChangeListener listener) {
        this.lengthChangeListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs from the super constructor, before the listener field exists.
        if (lengthChangeListener != null) {
            // Reports the whole text's length, not the size of the change, so the listener needs
            // no state of its own.
            lengthChangeListener.onLengthChanged(text.length(), maxLength);
        }
    }
}
