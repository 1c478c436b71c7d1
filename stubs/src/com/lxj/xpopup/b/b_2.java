// Stand-in for XPopup (not served by the registry): the obfuscated name under which some callers create an XPopup.Builder.
package com.lxj.xpopup.b;

import android.content.Context;

import com.lxj.xpopup.XPopup;

public class b_2 extends XPopup.Builder {
    public b_2(Context context) {
        super(context);
    }
}
