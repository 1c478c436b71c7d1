// Stand-in for XPopup (not served by the registry): a confirm popup with a text field whose text goes to the listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/** Confirm dismisses the popup, then passes the typed text; cancel only dismisses. */
public class InputConfirmPopupView extends ConfirmPopupView {
    private final String hint;
    private final OnInputConfirmListener inputConfirmListener;
    private EditText editText;

    public InputConfirmPopupView(Context context, String title, String content, String hint,
                                 OnInputConfirmListener inputConfirmListener) {
        super(context, title, content, null, null, null, null, false);
        this.hint = hint;
        this.inputConfirmListener = inputConfirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        editText = new EditText(getContext());
        editText.setHint(hint);
        // Before the button row, the box's last child.
        box.addView(editText, box.getChildCount() - 1);
    }

    @Override
    protected void onConfirmClick() {
        // Dismisses before passing the text, whereas the library calls the listener first and
        // dismisses only when autoDismiss is set.
        dismiss();
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(editText.getText().toString());
        }
    }
}
