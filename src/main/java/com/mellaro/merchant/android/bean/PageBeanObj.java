/*
 * Page data filled from JSON by Gson. The items may arrive under "list" or under any of the
 * alternate names, and the count arrives under "total" or "remindTotal".
 */
package com.mellaro.merchant.android.bean;

import com.google.gson.annotations.SerializedName;
import com.elmetec.live.common.adapter.PageData;

import java.util.ArrayList;
import java.util.List;

public class PageBeanObj<T> implements PageData<T> {
    /**
     * If a JSON object carries more than one of these names, Gson keeps whichever of them it reads
     * last.
     */
    @SerializedName(alternate = {"rows", "todoList", "categoryMenus", "skuList", "expressTrackList", "certicates"}, value = "list")
    private List<T> list;
    @SerializedName(alternate = {"remindTotal"}, value = "total")
    private int total;

    @Override
    public List<T> getListData() {
        return this.list;
    }

    /**
     * Returns 0 when list is null, so it is safe to call before data arrives. It counts the loaded
     * items, unlike getTotalSize which returns the parsed total.
     */
    public int getSize() {
        if (null == this.list) {
            return 0;
        }
        return this.list.size();
    }

    @Override
    public int getTotalSize() {
        return this.total;
    }

    @Override
    public boolean isEmpty() {
        // Absent and empty lists both count as empty.
        return null == this.list || this.list.isEmpty();
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }

    @Override
    public int getPageIndex() {
        return 0;
    }

    @Override
    public int getTotalPage() {
        return 0;
    }
}
