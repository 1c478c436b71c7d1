// Stand-in for XPopup (not served by the registry): where an attached popup opens relative to its anchor view.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    /**
     * Only Bottom here; XPopup also has Left, Right and Top.
     */
    Bottom
}
