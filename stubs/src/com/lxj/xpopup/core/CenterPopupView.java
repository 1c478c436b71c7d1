// Stand-in for XPopup (not served by the registry): a popup shown in the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;

/** Subclasses give their content with getImplLayoutId(); the base places it centred. */
public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }
}
