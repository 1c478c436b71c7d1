/*
 * A text view that copies its whole text to the clipboard when it is long-pressed. The three
 * constructors chain down to one, and that one installs the long-press listener.
 */
package com.mellaro.merchant.android.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose text is copied to the clipboard on a long press (addresses, numbers). */
public class TextViewCopy extends AppCompatTextView {

    public TextViewCopy(Context context) {
        this(context, null);
    }

    public TextViewCopy(Context context, AttributeSet attrs) {
        // Passing the platform text view style as the default keeps an inflated instance styled
        // like a plain text view.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewCopy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Returning true consumes the long press, so no other long-press handling follows. A later
        // call to setOnLongClickListener replaces this copy behaviour.
        setOnLongClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has no label. It takes whatever getText holds at the moment of the press,
            // so an empty view puts an empty clip on the clipboard.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, getText()));
            return true;
        });
    }
}
