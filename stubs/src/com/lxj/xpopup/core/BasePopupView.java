// Stand-in for XPopup (not served by the registry): a popup view that show() inflates and shows in an android.app.Dialog.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * The popup is itself the content of the Dialog: on the first show() the layout of
 * getPopupLayoutId() (by default getImplLayoutId()) is inflated into this view and onCreate() runs
 * once, so findViewById works on the popup from onCreate on. dismiss() (obfuscated r()) closes
 * the Dialog. Without a builder the defaults of PopupInfo apply.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /**
     * The layout that fills the whole popup. Subclasses that only give their content override
     * getImplLayoutId() instead.
     */
    protected int getPopupLayoutId() {
        return getImplLayoutId();
    }

    /** The content layout; 0 means the popup builds its views in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the layout is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    /** Sets the gravity and size of the Dialog's window: centred, as large as the content. */
    protected void placeWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            int layoutId = getPopupLayoutId();
            if (layoutId != 0) {
                LayoutInflater.from(getContext()).inflate(layoutId, this, true);
            }
            onCreate();
        }
        if (dialog == null) {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            // setCanceledOnTouchOutside(true) also makes the Dialog cancelable, so back press is
            // set after it.
            dialog.setCanceledOnTouchOutside(popupInfo.dismissOnTouchOutside);
            dialog.setCancelable(popupInfo.dismissOnBackPressed);
            final Dialog shown = dialog;
            dialog.setOnDismissListener(d -> {
                // The listener runs later from the looper: a popup shown again meanwhile stays.
                if (popupInfo.isDestroyOnDismiss && dialog == shown && !shown.isShowing()) {
                    dialog = null;
                    if (getParent() != null) {
                        ((ViewGroup) getParent()).removeView(this);
                    }
                }
            });
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            placeWindow(window);
        }
        // The popup appears at once, unlike XPopup, which runs its own show and dismiss animations
        // and draws its own shadow.
        dialog.show();
        return this;
    }

    /** Obfuscated name of show(). */
    public BasePopupView I() {
        return show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Obfuscated name of dismiss(). */
    public void r() {
        dismiss();
    }
}
