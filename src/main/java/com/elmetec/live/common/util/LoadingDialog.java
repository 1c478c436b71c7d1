/*
 * Builds a loading dialog from the dialog_loading layout and dialogLoadingStyle theme without
 * showing it. Back can cancel it but outside taps cannot. A non-empty message replaces the text of
 * the view with id text.
 */
package com.elmetec.live.common.util;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.elmetec.live.common.R;

public class LoadingDialog {


    public static Dialog show(Context context) {
       return show(context,"");
    }

    public static Dialog show(Context context, String msg) {
        final Dialog dialog = new Dialog(context, R.style.dialogLoadingStyle);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(msg)) {
            TextView mTextView = dialog.findViewById(R.id.text);
            if (mTextView != null) {
                mTextView.setText(msg);
            }
        }

        return dialog;
    }
}
