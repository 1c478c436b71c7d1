/*
 * Read contract for one page of a paged list: the page index, the total pages, the total items,
 * the items themselves and an emptiness flag.
 */
package com.elmetec.live.common.adapter;

import java.util.List;

public interface PageData<ItemData> {

    int getTotalPage();

    int getPageIndex();

    List<ItemData> getListData();

    boolean isEmpty();

    int getTotalSize();
}
