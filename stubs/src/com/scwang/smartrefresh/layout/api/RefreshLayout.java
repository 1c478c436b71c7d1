// Stand-in for SmartRefreshLayout 1.x (not served by the registry): the refresh layout interface, holding the members the callers call.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.d.b;
import com.scwang.smartrefresh.layout.d.d_2;

public interface RefreshLayout {
    /** setEnableRefresh */
    void A(boolean enabled);

    /** setEnableLoadMore */
    void f0(boolean enabled);

    /** setNoMoreData: true stops further load-more until it is set back to false */
    void a(boolean noMoreData);

    /** setOnRefreshListener */
    void h0(d_2 listener);

    /** setOnLoadMoreListener */
    void O(b listener);

    /** finishRefresh */
    void H();

    /** finishLoadMore */
    void g();
}
