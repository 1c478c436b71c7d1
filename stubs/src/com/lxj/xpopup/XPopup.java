// Stand-in for XPopup (not served by the registry): XPopup.Builder, which sets popup options and makes or shows popups.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {
    private XPopup() {
    }

    /**
     * The options set here go to the popup that an as...() method returns; the popup shows on its
     * show() (obfuscated I()). Callers use both the real and the obfuscated names.
     */
    public static class Builder {
        private final Context context;
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) {
            popupInfo.atView = view;
            return this;
        }

        /** Obfuscated name of atView(). */
        public Builder D(View view) {
            return atView(view);
        }

        public Builder popupPosition(PopupPosition position) {
            popupInfo.popupPosition = position;
            return this;
        }

        /** Obfuscated name of dismissOnBackPressed. */
        public Builder J(boolean dismiss) {
            popupInfo.dismissOnBackPressed = dismiss;
            return this;
        }

        /** Obfuscated name of dismissOnTouchOutside. */
        public Builder K(boolean dismiss) {
            popupInfo.dismissOnTouchOutside = dismiss;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroy) {
            popupInfo.isDestroyOnDismiss = destroy;
            return this;
        }

        /** Obfuscated name of isDestroyOnDismiss(). */
        public Builder V(boolean destroy) {
            return isDestroyOnDismiss(destroy);
        }

        /** Obfuscated display option (with input and attached popups); the stand-in does not act on it. */
        public Builder R(boolean value) {
            return this;
        }

        /** Obfuscated display option (with input and attached popups); the stand-in does not act on it. */
        public Builder G(boolean value) {
            return this;
        }

        /** Obfuscated display option (with attached popups); the stand-in does not act on it. */
        public Builder T(boolean value) {
            return this;
        }

        /** Obfuscated display option (with attached popups); the stand-in does not act on it. */
        public Builder S(boolean value) {
            return this;
        }

        /** Obfuscated display option (with a confirm popup); the stand-in does not act on it. */
        public Builder E(boolean value) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** Obfuscated name of asCustom(). */
        public BasePopupView r(BasePopupView popupView) {
            return asCustom(popupView);
        }

        public ConfirmPopupView asConfirm(String title, String content, String cancelText,
                                          String confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel) {
            ConfirmPopupView popupView = new ConfirmPopupView(context, title, content, cancelText,
                    confirmText, confirmListener, cancelListener, isHideCancel);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public ConfirmPopupView asConfirm(String title, String content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false);
        }

        /** Obfuscated name of asConfirm(title, content, listener). */
        public ConfirmPopupView n(String title, String content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, confirmListener);
        }

        /** Obfuscated asConfirm with a custom layout id; the stand-in always builds its own view. */
        public ConfirmPopupView q(String title, String content, String cancelText, String confirmText,
                                  OnConfirmListener confirmListener, OnCancelListener cancelListener,
                                  boolean isHideCancel, int bindLayoutId) {
            return asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener,
                    isHideCancel);
        }

        public InputConfirmPopupView asInputConfirm(String title, String content, String hint,
                                                    OnInputConfirmListener listener) {
            InputConfirmPopupView popupView = new InputConfirmPopupView(context, title, content, hint, listener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        public CenterListPopupView asCenterList(String title, String[] data, OnSelectListener listener) {
            CenterListPopupView popupView = new CenterListPopupView(context, title, data, listener);
            popupView.popupInfo = popupInfo;
            return popupView;
        }

        /** Obfuscated name of a list popup (title, items, listener); shown centred. */
        public CenterListPopupView j(String title, String[] data, OnSelectListener listener) {
            return asCenterList(title, data, listener);
        }
    }
}
