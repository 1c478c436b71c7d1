/*
 * Dialog that shows a code as text and as a QR image, both taken from fragment arguments in
 * loadData. The text shows "code", and the image encodes "encryptCode", which falls back to code.
 * Tapping the text copies code to the clipboard, and the close icon dismisses the dialog.
 */
package com.mellaro.merchant.android.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.king.zxing.util.CodeUtils;
import com.elmetec.live.common.R;
import com.elmetec.live.common.dialog.BaseDialogFragment;
import com.elmetec.live.common.util.DeviceUtils;

public class DialogQrCode extends BaseDialogFragment {



    ImageView closeButton;
    TextView codeView, titleView;
    SimpleDraweeView linkCodeView;
    private String code, encryptCode;

    @Override
    protected void initOptions() {
        super.initOptions();
        width = 260;
        cancelable = false;
    }


    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        closeButton = view.findViewById(R.id.iv_close);
        codeView = view.findViewById(R.id.tv_code);
        titleView = view.findViewById(R.id.tv_title);
        linkCodeView = view.findViewById(R.id.iv_link_code);
        closeButton.setOnClickListener(this);
        codeView.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_qrcode;
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.tv_code) {
            // Copies the value read in loadData, which is null if no arguments were given.
            DeviceUtils.copyToClipboard(code, getContext());
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        Bundle arguments = getArguments();
        // With no arguments, nothing is filled in and the layout keeps its defaults.
        if (arguments != null) {
            code = arguments.getString("code");
            // The two-argument getString returns code when "encryptCode" is missing or null, so by
            // default the image and the text carry the same value.
            encryptCode = arguments.getString("encryptCode", code);
            String title = arguments.getString("title");
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            codeView.setText(code);
            // The bitmap side is 156dp converted to pixels for the current display.
            Bitmap qrcode = CodeUtils.createQRCode(encryptCode, DeviceUtils.dpToPxInt(156));
            linkCodeView.setImageBitmap(qrcode);
        }
    }

}
