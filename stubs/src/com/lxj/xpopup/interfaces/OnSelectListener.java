// Stand-in for XPopup (not served by the registry): called with the position and text of a chosen list item.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
