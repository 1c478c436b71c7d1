// Stand-in for XPopup (not served by the registry): the options an XPopup.Builder hands to the popup it shows.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    /** When set, the Dialog is dropped on dismiss and a later show() builds a new one. */
    public boolean isDestroyOnDismiss;
    /** The view an attached popup (PartShadowPopupView) opens under. */
    public View atView;
    public PopupPosition popupPosition;
}
