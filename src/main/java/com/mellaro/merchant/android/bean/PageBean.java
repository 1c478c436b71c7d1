/*
 * A list that is its own page data. getListData returns the list itself, the page index and total
 * page are always 0, and the total size is delegated to PageHelper.getPageCount.
 */
package com.mellaro.merchant.android.bean;

import com.elmetec.live.common.adapter.PageData;
import com.elmetec.live.common.adapter.PageHelper;

import java.util.ArrayList;
import java.util.List;

public class PageBean<T> extends ArrayList<T> implements PageData<T> {
    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    /**
     * Replaces the contents: addAll(null) throws NullPointerException after the list is already
     * cleared, and passing this same list leaves it empty.
     */
    public void setListData(List<T> listData) {
        clear();
        addAll(listData);
    }

    @Override
    public List<T> getListData() {
        return this;
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public int getTotalPage() {
        return 0;
    }

    @Override
    public int getTotalSize() {
        return PageHelper.getPageCount(this);
    }
}
