// Stand-in for SmartRefreshLayout 1.x (not served by the registry): the obfuscated name of RefreshLayout that the listeners receive.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface j_2 extends RefreshLayout {
}
