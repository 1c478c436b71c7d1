// Stand-in for SmartRefreshLayout 1.x (not served by the registry): OnLoadMoreListener under its obfuscated name.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.b.j_2;

public interface b {
    /** onLoadMore */
    void M0(j_2 refreshLayout);
}
