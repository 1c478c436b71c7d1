// Stand-in for XPopup (not served by the registry): the confirm popup (title, content, cancel and confirm) built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Either button dismisses the popup and then calls its listener (which may be null). Empty
 * button texts fall back to 取消 and 确定; isHideCancel hides the cancel button.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final String title;
    private final String content;
    private final String cancelText;
    private final String confirmText;
    private final OnConfirmListener confirmListener;
    private final OnCancelListener cancelListener;
    private final boolean isHideCancel;
    /** The vertical box holding the lines; its last child is the button row. */
    protected LinearLayout box;

    public ConfirmPopupView(Context context, String title, String content, String cancelText,
                            String confirmText, OnConfirmListener confirmListener,
                            OnCancelListener cancelListener, boolean isHideCancel) {
        super(context);
        this.title = title;
        this.content = content;
        this.cancelText = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
        this.confirmText = TextUtils.isEmpty(confirmText) ? "确定" : confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.isHideCancel = isHideCancel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Context context = getContext();
        box = PopupViews.box(context);
        TextView titleView = PopupViews.title(context, title);
        if (titleView != null) {
            box.addView(titleView);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = PopupViews.text(context, content, 15, Color.DKGRAY);
            contentView.setGravity(Gravity.CENTER);
            box.addView(contentView);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        buttons.setPadding(0, PopupViews.dp(context, 12), 0, 0);
        int pad = PopupViews.dp(context, 12);
        TextView cancel = PopupViews.text(context, cancelText, 16, Color.GRAY);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setVisibility(isHideCancel ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            // Dismisses before calling onCancel, whereas the library's ConfirmPopupView calls
            // onCancel first and then dismisses.
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        buttons.addView(cancel);
        TextView confirm = PopupViews.text(context, confirmText, 16, Color.rgb(0x12, 0x96, 0xdb));
        confirm.setPadding(pad, pad, pad, pad);
        confirm.setOnClickListener(v -> onConfirmClick());
        buttons.addView(confirm);
        box.addView(buttons);
        addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    protected void onConfirmClick() {
        // Always dismisses, and does so before onConfirm, whereas the library's ConfirmPopupView
        // calls onConfirm first and then dismisses only when the builder's autoDismiss is set.
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }
}
