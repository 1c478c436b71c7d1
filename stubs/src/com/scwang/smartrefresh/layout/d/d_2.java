// Stand-in for SmartRefreshLayout 1.x (not served by the registry): OnRefreshListener under its obfuscated name.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.b.j_2;

public interface d_2 {
    /** onRefresh */
    void L1(j_2 refreshLayout);
}
